/*
 * Single-instance SelectSubProfileEvent with no state; any OnLogoutDialogDismissClicked equals any
 * other and all share one constant hash, so comparing by type is enough.
 */
package app.selectprofile;

public final class OnLogoutDialogDismissClicked extends SelectSubProfileEvent {

    public static final OnLogoutDialogDismissClicked INSTANCE = new OnLogoutDialogDismissClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLogoutDialogDismissClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2125587307;
    }

    @Override
    public final String toString() {
        return "OnLogoutDialogDismissClicked";
    }
}
