/*
 * Stateless event; INSTANCE is the shared instance, and equals compares by class alone, so every
 * instance is equal to every other.
 */
package app.account;

public final class OnSubmitClicked extends ChangePasswordInputEvent {
    public static final OnSubmitClicked INSTANCE = new OnSubmitClicked();

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof OnSubmitClicked)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 957297954;
    }

    @Override
    public String toString() {
        // Same text as OnSubmitButtonClicked.toString; equals still tells the two apart by type.
        return "OnSubmitClicked";
    }
}
