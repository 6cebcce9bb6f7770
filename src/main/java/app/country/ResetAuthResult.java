/*
 * A field-less event used through its single shared instance. Any two ResetAuthResult objects are
 * equal, and each returns the same fixed hash code.
 */
package app.country;

public final class ResetAuthResult extends ResetPasswordEvent {
    public static final ResetAuthResult instance = new ResetAuthResult();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResetAuthResult)) return false;

        ResetAuthResult that = (ResetAuthResult) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 119734774;
    }

    @Override
    public String toString() {
        return "ResetAuthResult";
    }
}
