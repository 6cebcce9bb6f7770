/*
 * Field-less player event used through INSTANCE. Every OnNotAllowedInCountryDialogClosed equals
 * every other, and the constant hash keeps that consistent in hashed collections. Its text is just
 * the class name.
 */
package app.tv.ui;

public final class OnNotAllowedInCountryDialogClosed extends TvPlayerEvent {
    public static final OnNotAllowedInCountryDialogClosed INSTANCE = new OnNotAllowedInCountryDialogClosed();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnNotAllowedInCountryDialogClosed)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 1042784897;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnNotAllowedInCountryDialogClosed";
    }
}
