/*
 * A data-less action for submitting the chosen delete reason, shared through INSTANCE.
 */
package app.account2;

public final class OnDeleteReasonSubmitClicked extends DeleteAccountAction {

    public static final OnDeleteReasonSubmitClicked INSTANCE = new OnDeleteReasonSubmitClicked();

    @Override
    public String toString() {
        return "OnDeleteReasonSubmitClicked";
    }

    @Override
    public int hashCode() {
        return -1027523503;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by type alone, so any instance equals INSTANCE and matches its fixed hash.
        if (this != other) {
            if (other instanceof OnDeleteReasonSubmitClicked) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
