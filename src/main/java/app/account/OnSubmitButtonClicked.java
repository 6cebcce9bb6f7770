/*
 * Stateless event; INSTANCE is the shared instance, and equals compares by class alone, so every
 * instance is equal to every other.
 */
package app.account;

public final class OnSubmitButtonClicked extends ChangePasswordEvent {
    public static final OnSubmitButtonClicked INSTANCE = new OnSubmitButtonClicked();

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof OnSubmitButtonClicked)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 621247301;
    }

    @Override
    public String toString() {
        // Same text as OnSubmitClicked.toString; equals still tells the two classes apart by type.
        return "OnSubmitClicked";
    }
}
