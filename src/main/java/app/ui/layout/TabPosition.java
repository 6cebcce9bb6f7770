/*
 * Value type comparing left, width and contentWidth through s2.e_2.b and hashing all three; the
 * right edge is derived only for display.
 */
package app.ui.layout;

/** Immutable geometry for a positioned tab. */
public final class TabPosition {

    public final float left;
    public final float width;
    public final float contentWidth;

    public TabPosition(float left, float width, float contentWidth) {
        this.left = left;
        this.width = width;
        this.contentWidth = contentWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof TabPosition)) return false;
        TabPosition other = (TabPosition) o;
        if (!s2.e_2.b(this.left, other.left)) return false;
        if (!s2.e_2.b(this.width, other.width)) return false;
        if (!s2.e_2.b(this.contentWidth, other.contentWidth)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds left times 31 with width through s0.o_2.b, then adds contentWidth's float
        // hash.
        int r = Float.hashCode(this.left) * 31;
        r = s0.o_2.b(this.width, r, 31);
        return Float.hashCode(this.contentWidth) + r;
    }

    @Override
    public String toString() {
        // The right edge is left plus width, e.g. left 16 and width 90 print right as 106; it is
        // not stored.
        float liveIndicator = this.left + this.width;
        return "TabPosition(left=" + s2.e_2.c(this.left)
                + ", right=" + s2.e_2.c(liveIndicator)
                + ", width=" + s2.e_2.c(this.width)
                + ", contentWidth=" + s2.e_2.c(this.contentWidth) + ")";
    }
}
