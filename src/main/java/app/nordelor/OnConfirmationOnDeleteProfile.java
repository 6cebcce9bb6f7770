/*
 * Event carrying a yes or no answer in shouldDelete. Equality compares only that flag, so
 * OnConfirmationOnDeleteProfile(true) equals any other true instance. hashCode uses
 * Boolean.hashCode, so equal flags give equal hashes.
 */
package app.nordelor;

public final class OnConfirmationOnDeleteProfile extends AudioPlayerViewModel {
    public final boolean shouldDelete;

    public OnConfirmationOnDeleteProfile(boolean shouldDelete) {
        this.shouldDelete = shouldDelete;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnConfirmationOnDeleteProfile)) {
            return false;
        }
        OnConfirmationOnDeleteProfile this_ = (OnConfirmationOnDeleteProfile) other;
        return this.shouldDelete == this_.shouldDelete;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldDelete);
    }

    @Override
    public final String toString() {
        return "OnConfirmationOnDeleteProfile(shouldDelete=" + this.shouldDelete + ")";
    }
}
