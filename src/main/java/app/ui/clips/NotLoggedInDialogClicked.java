/*
 * A click event for the not-logged-in dialog that holds no data, shared through INSTANCE.
 */
package app.ui.clips;

public final class NotLoggedInDialogClicked extends ClipAction {
    public static final NotLoggedInDialogClicked INSTANCE = new NotLoggedInDialogClicked();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal to any object of the same class, since none carries data, so the hash is a
        // constant.
        if (!(other instanceof NotLoggedInDialogClicked)) {
            return false;
        }
        NotLoggedInDialogClicked notLoggedInDialogClicked = (NotLoggedInDialogClicked) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 670958513;
    }

    @Override
    public String toString() {
        return "OnNotLoggedInDialogClicked";
    }
}
