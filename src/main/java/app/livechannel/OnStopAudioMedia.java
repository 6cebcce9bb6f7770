/*
 * Event wrapping an AudioModel that may be null, compared and hashed by that model. It mirrors
 * OnPreparedAudioPlayer except for null handling in hashCode.
 */
package app.livechannel;

import app.player2.AudioModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Audio stop event. Null is accepted by the constructor, and hashCode returns 0 for a null payload.
 */
public final class OnStopAudioMedia extends IndexProvider {
    public final AudioModel playerMetaData;

    public OnStopAudioMedia(AudioModel playerMetaData) {
        this.playerMetaData = playerMetaData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnStopAudioMedia)) {
            return false;
        }
        OnStopAudioMedia onStopAudioMedia = (OnStopAudioMedia) other;
        // areEqual makes two events with null payloads equal, and a null payload unequal to any
        // non-null one.
        if (!Intrinsics.areEqual(this.playerMetaData, onStopAudioMedia.playerMetaData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.playerMetaData == null ? 0 : this.playerMetaData.hashCode();
    }

    @Override
    public final String toString() {
        // A null payload prints as playerMetaData=null.
        return "OnStopAudioMedia(playerMetaData=" + this.playerMetaData + ")";
    }
}
