/*
 * Field-less player event exposed as INSTANCE. equals accepts any OnLoginDialogClosed, and
 * hashCode returns a constant, which keeps equal objects at equal hashes.
 */
package app.tv.ui;

public final class OnLoginDialogClosed extends TvPlayerEvent {
    public static final OnLoginDialogClosed INSTANCE = new OnLoginDialogClosed();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLoginDialogClosed)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1217684146;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnLoginDialogClosed";
    }
}
