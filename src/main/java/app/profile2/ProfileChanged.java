/*
 * A profile event that carries a ProfileModel; two events are equal when f0_2.G holds for their
 * values.
 */
package app.profile2;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.ProfileModel;

public final class ProfileChanged extends ProfileEvent {
    public final ProfileModel value;

    public ProfileChanged(ProfileModel profileModel) {
        super();
        this.value = profileModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProfileChanged) && f0_2.G(this.value, ((ProfileChanged) obj).value);
    }

    @Override
    public final int hashCode() {
        // Returns the wrapped value's own hash, so an event hashes the same as its ProfileModel.
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "OnProfileChanged(value=" + this.value + ")";
    }
}
