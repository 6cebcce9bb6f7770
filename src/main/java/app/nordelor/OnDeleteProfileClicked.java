/*
 * Event that EventDispatchAction builds from state.selectedProfile when the delete action runs.
 * The model may be null, since the constructor does no check. equals uses the null-tolerant
 * Intrinsics.areEqual, so two events with null models are equal.
 */
package app.nordelor;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.ProfileModel;

public final class OnDeleteProfileClicked extends AudioPlayerViewModel {
    public final ProfileModel model;

    public OnDeleteProfileClicked(ProfileModel model) {
        this.model = model;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnDeleteProfileClicked)) {
            return false;
        }
        OnDeleteProfileClicked this_ = (OnDeleteProfileClicked) other;
        if (!Intrinsics.areEqual(this.model, this_.model)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null model hashes to 0, which matches equals treating two null models as equal.
        ProfileModel profileModel = this.model;
        return profileModel == null ? 0 : profileModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OnDeleteProfileClicked(model=" + this.model + ")";
    }
}
