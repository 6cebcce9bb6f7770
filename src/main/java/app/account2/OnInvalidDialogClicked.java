/*
 * A data-less action for a click on the invalid dialog, shared through INSTANCE.
 */
package app.account2;

public final class OnInvalidDialogClicked extends DeleteAccountAction {

    public static final OnInvalidDialogClicked INSTANCE = new OnInvalidDialogClicked();

    @Override
    public String toString() {
        return "OnInvalidDialogCLicked";
    }

    @Override
    public int hashCode() {
        return 1793379223;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by type alone, so any instance equals INSTANCE and shares its constant hash.
        if (this != other) {
            if (other instanceof OnInvalidDialogClicked) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
