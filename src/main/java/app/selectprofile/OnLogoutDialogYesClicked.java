/*
 * Field-less event kept as the shared INSTANCE; any OnLogoutDialogYesClicked is equal to any other
 * and hashes to one constant, so only its type carries meaning.
 */
package app.selectprofile;

public final class OnLogoutDialogYesClicked extends SelectSubProfileEvent {

    public static final OnLogoutDialogYesClicked INSTANCE = new OnLogoutDialogYesClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLogoutDialogYesClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1167968872;
    }

    @Override
    public final String toString() {
        return "OnLogoutDialogYesClicked";
    }
}
