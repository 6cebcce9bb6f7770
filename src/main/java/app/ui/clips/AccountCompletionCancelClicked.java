/*
 * A click event for cancelling account completion that holds no data, shared through INSTANCE.
 */
package app.ui.clips;

public final class AccountCompletionCancelClicked extends ClipAction {
    public static final AccountCompletionCancelClicked INSTANCE = new AccountCompletionCancelClicked();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two objects of this class are equal, since there are no fields to compare.
        if (!(other instanceof AccountCompletionCancelClicked)) {
            return false;
        }
        AccountCompletionCancelClicked accountCompletionCancelClicked = (AccountCompletionCancelClicked) other;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with the equals above, which is true for every instance of the
        // class.
        return 1695778718;
    }

    @Override
    public String toString() {
        return "OnAccountCompletionCancelButtonClicked";
    }
}
