/*
 * Singleton ChangePasswordEvent that EditProfileViewModel.onEvent can receive; equality depends on
 * type alone, so the constant hash code stays consistent with equals.
 */
package app.account;

public final class EditMobileClicked extends ChangePasswordEvent {
    public static final EditMobileClicked INSTANCE = new EditMobileClicked();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof EditMobileClicked;
    }

    public int hashCode() {
        return 1562349233;
    }

    public String toString() {
        return "OnEditMobileCLicked";
    }
}
