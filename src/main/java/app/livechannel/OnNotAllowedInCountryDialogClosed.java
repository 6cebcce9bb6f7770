/*
 * Singleton event carrying no data, identified only by its type in equals, hashCode and toString.
 */
package app.livechannel;

public final class OnNotAllowedInCountryDialogClosed extends IndexProvider {
    public static final OnNotAllowedInCountryDialogClosed INSTANCE = new OnNotAllowedInCountryDialogClosed();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any object of this type passes, so instances other than INSTANCE are interchangeable
        // with it.
        if (!(other instanceof OnNotAllowedInCountryDialogClosed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1488013123;
    }

    @Override
    public final String toString() {
        return "OnNotAllowedInCountryDialogClosed";
    }
}
