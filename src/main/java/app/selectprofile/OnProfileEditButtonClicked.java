/*
 * Event carrying a ProfileModel for an edit action; equality and hashing defer entirely to that
 * model, so two events built from equal models are interchangeable.
 */
package app.selectprofile;

import com.cyvoro.vod.domain.models.ProfileModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnProfileEditButtonClicked extends SelectSubProfileEvent {

    public final ProfileModel model;

    public OnProfileEditButtonClicked(ProfileModel profileModel) {
        // Rejects a null model at construction with Kotlin's null-parameter exception, which lets
        // hashCode call model.hashCode() without guarding against null.
        Intrinsics.checkNotNullParameter(profileModel, "model");
        this.model = profileModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnProfileEditButtonClicked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.model, ((OnProfileEditButtonClicked) obj).model)) {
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
        return "OnProfileEditButtonClicked(model=" + this.model + ")";
    }
}
