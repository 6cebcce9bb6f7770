/*
 * An action holding one flag for the delete-reason dialog, with value semantics: two instances are
 * equal exactly when their flags match, and each hashes as the flag's Boolean hash.
 */
package app.account2;

public final class ChangeDeleteReasonDialogVisibility extends DeleteAccountAction {

    public final boolean shouldShow;

    public ChangeDeleteReasonDialogVisibility(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    @Override
    public String toString() {
        return "ChangeDeleteReasonDialogVisibility(shouldShow=" + this.shouldShow + ")";
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.shouldShow);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; null or any other type fails the instanceof test and
        // yields false.
        if (this != other) {
            if (other instanceof ChangeDeleteReasonDialogVisibility) {
                ChangeDeleteReasonDialogVisibility action = (ChangeDeleteReasonDialogVisibility)other;
                if (this.shouldShow == action.shouldShow) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
