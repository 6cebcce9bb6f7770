/*
 * Data-free event with one shared INSTANCE. Because equals returns true for every
 * OnLogoutDialogDismissClicked and hashCode is one constant, any instance is interchangeable with
 * INSTANCE.
 */
package app.nordelor;

public final class OnLogoutDialogDismissClicked extends AudioPlayerViewModel {
    public static final OnLogoutDialogDismissClicked INSTANCE = new OnLogoutDialogDismissClicked();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnLogoutDialogDismissClicked)) {
            return false;
        }
        OnLogoutDialogDismissClicked this_ = (OnLogoutDialogDismissClicked) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -65495915;
    }

    @Override
    public final String toString() {
        return "OnLogoutDialogDismissClicked";
    }
}
