/*
 * Player event wrapping an AudioModel. Equality compares that model with Intrinsics.areEqual, so
 * two events match when both models are null or are equal by AudioModel.equals.
 */
package app.tv.ui;

import kotlin.jvm.internal.Intrinsics;

import app.player2.AudioModel;

public final class OnPreparedAudioPlayer extends TvPlayerEvent {
    public final AudioModel playerMetaData;

    public OnPreparedAudioPlayer(AudioModel audioModel) {
        // Unlike the selection events, this constructor makes no null check; the argument is
        // stored as given.
        this.playerMetaData = audioModel;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnPreparedAudioPlayer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playerMetaData, ((OnPreparedAudioPlayer) obj).playerMetaData)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.playerMetaData.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnPreparedAudioPlayer(playerMetaData=" + this.playerMetaData + ")";
    }
}
