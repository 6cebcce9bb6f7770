/*
 * An action carrying whether the user confirmed deleting the profile. Instances are equal exactly
 * when their shouldDelete flags match, and each hashes as that flag's Boolean hash.
 */
package app.account2;

public final class OnConfirmationOnDeleteProfile extends DeleteAccountAction {

    public final boolean shouldDelete;

    public OnConfirmationOnDeleteProfile(boolean shouldDelete) {
        this.shouldDelete = shouldDelete;
    }

    @Override
    public String toString() {
        return "OnConfirmationOnDeleteProfile(shouldDelete=" + this.shouldDelete + ")";
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.shouldDelete);
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; null or another action type is never equal.
        if (this != other) {
            if (other instanceof OnConfirmationOnDeleteProfile) {
                OnConfirmationOnDeleteProfile action = (OnConfirmationOnDeleteProfile)other;
                if (this.shouldDelete == action.shouldDelete) {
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
