/*
 * Event carrying the chosen CharacterModel. Two events are equal when their models are equal by
 * Intrinsics.areEqual, and hashCode delegates to the model so it stays consistent with equals.
 */
package app.nordelor;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.CharacterModel;

public final class OnCharacterChanged extends AudioPlayerViewModel {
    public final CharacterModel model;

    public OnCharacterChanged(CharacterModel model) {
        // model must not be null; the check throws at construction. That also lets hashCode call
        // model.hashCode without a null guard.
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnCharacterChanged)) {
            return false;
        }
        OnCharacterChanged this_ = (OnCharacterChanged) other;
        if (!Intrinsics.areEqual(this.model, this_.model)) {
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
        return "OnCharacterChanged(model=" + this.model + ")";
    }
}
