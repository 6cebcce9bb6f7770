/*
 * Stateless event held in INSTANCE. equals reports true for the same reference or any other
 * instance of this class, which matches a hashCode that never varies, and toString is fixed.
 */
package app.showdetail;

public final class OnNotAllowedInCountryDialogClosed extends ShowDetailAction {
    public static final OnNotAllowedInCountryDialogClosed INSTANCE = new OnNotAllowedInCountryDialogClosed();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return !(object instanceof OnNotAllowedInCountryDialogClosed) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -977668352;
    }

    @Override
    public final String toString() {
        return "OnNotAllowedInCountryDialogClosed";
    }
}
