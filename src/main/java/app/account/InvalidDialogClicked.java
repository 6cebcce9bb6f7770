/*
 * Single-instance ChangePasswordEvent with no data: equals accepts any object of this class, and
 * hashCode returns a fixed value to match.
 */
package app.account;

public final class InvalidDialogClicked extends ChangePasswordEvent {
    public static final InvalidDialogClicked INSTANCE = new InvalidDialogClicked();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof InvalidDialogClicked;
    }

    public int hashCode() {
        return 1525379602;
    }

    public String toString() {
        return "OnInvalidDialogCLicked";
    }
}
