/*
 * Event carrying an AudioModel, with equality and hash delegated to that model.
 */
package app.livechannel;

import app.player2.AudioModel;
import kotlin.jvm.internal.Intrinsics;

public final class OnPreparedAudioPlayer extends IndexProvider {
    public final AudioModel playerMetaData;

    public OnPreparedAudioPlayer(AudioModel playerMetaData) {
        // Unlike OnPreparedPlayer, this constructor does not reject null. hashCode dereferences
        // the model, so an event that is hashed needs a non-null AudioModel.
        this.playerMetaData = playerMetaData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnPreparedAudioPlayer)) {
            return false;
        }
        OnPreparedAudioPlayer onPreparedAudioPlayer = (OnPreparedAudioPlayer) other;
        // The comparison is null-safe, so equals itself works with a null payload.
        if (!Intrinsics.areEqual(this.playerMetaData, onPreparedAudioPlayer.playerMetaData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.playerMetaData.hashCode();
    }

    @Override
    public final String toString() {
        return "OnPreparedAudioPlayer(playerMetaData=" + this.playerMetaData + ")";
    }
}
