/*
 * Data-free event kept as the single INSTANCE. Any OnLogoutDialogYesClicked equals any other, and
 * all of them return the same fixed hashCode and toString label.
 */
package app.nordelor;

public final class OnLogoutDialogYesClicked extends AudioPlayerViewModel {
    public static final OnLogoutDialogYesClicked INSTANCE = new OnLogoutDialogYesClicked();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnLogoutDialogYesClicked)) {
            return false;
        }
        OnLogoutDialogYesClicked this_ = (OnLogoutDialogYesClicked) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1047311768;
    }

    @Override
    public final String toString() {
        return "OnLogoutDialogYesClicked";
    }
}
