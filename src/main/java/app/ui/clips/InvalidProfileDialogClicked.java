/*
 * A click event for the invalid profile dialog that holds no data, exposed as the single INSTANCE.
 */
package app.ui.clips;

public final class InvalidProfileDialogClicked extends ClipAction {
    public static final InvalidProfileDialogClicked INSTANCE = new InvalidProfileDialogClicked();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of the class equals any other, which agrees with the constant hash below.
        if (!(other instanceof InvalidProfileDialogClicked)) {
            return false;
        }
        InvalidProfileDialogClicked invalidProfileDialogClicked = (InvalidProfileDialogClicked) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -276119103;
    }

    @Override
    public String toString() {
        return "OnInvalidProfileDialogCLicked";
    }
}
