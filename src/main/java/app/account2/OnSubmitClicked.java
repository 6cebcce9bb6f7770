/*
 * A data-less action for the main submit button, shared through INSTANCE.
 */
package app.account2;

public final class OnSubmitClicked extends DeleteAccountAction {

    public static final OnSubmitClicked INSTANCE = new OnSubmitClicked();

    @Override
    public String toString() {
        return "OnSubmitClicked";
    }

    @Override
    public int hashCode() {
        return 1447271776;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by type alone, so any instance equals INSTANCE and shares its fixed hash.
        if (this != other) {
            if (other instanceof OnSubmitClicked) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
