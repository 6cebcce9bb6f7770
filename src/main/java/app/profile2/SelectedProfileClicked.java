/*
 * A stateless profile event kept as one shared instance; equality depends only on the type, and
 * the constant hashCode makes equal instances hash alike.
 */
package app.profile2;

public final class SelectedProfileClicked extends ProfileEvent {
    public static final SelectedProfileClicked instance = new SelectedProfileClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SelectedProfileClicked) && true;
    }

    @Override
    public final int hashCode() {
        return 627480154;
    }

    @Override
    public final String toString() {
        return "OnSelectedProfileClicked";
    }
}
