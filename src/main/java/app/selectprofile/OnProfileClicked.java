/*
 * Event carrying the ProfileModel that was clicked; two events are equal exactly when their models
 * are equal, and the hash is the model's, so it behaves as a value.
 */
package app.selectprofile;

import com.cyvoro.vod.domain.models.ProfileModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnProfileClicked extends SelectSubProfileEvent {

    public final ProfileModel model;

    public OnProfileClicked(ProfileModel profileModel) {
        // A null model fails here with Kotlin's null-parameter exception, so equals and hashCode
        // can read model without a null check.
        Intrinsics.checkNotNullParameter(profileModel, "model");
        this.model = profileModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnProfileClicked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, ((OnProfileClicked) obj).model)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.model.hashCode();
    }

    @Override
    public final String toString() {
        return "OnProfileClicked(model=" + this.model + ")";
    }
}
