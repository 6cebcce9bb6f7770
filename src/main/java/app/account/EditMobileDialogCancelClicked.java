/*
 * ChangePasswordEvent with no data, exposed as INSTANCE; equals only checks the type, so all
 * instances compare equal and return the same constant hash code, as the equals contract requires.
 */
package app.account;

public final class EditMobileDialogCancelClicked extends ChangePasswordEvent {
    public static final EditMobileDialogCancelClicked INSTANCE = new EditMobileDialogCancelClicked();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof EditMobileDialogCancelClicked;
    }

    public int hashCode() {
        return 855397231;
    }

    public String toString() {
        return "OnEditMobileDialogCancelCLicked";
    }
}
