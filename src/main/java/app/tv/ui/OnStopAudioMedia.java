/*
 * Player event wrapping an AudioModel. Equality uses Intrinsics.areEqual on that model, and the
 * hash and text are both taken from it.
 */
package app.tv.ui;

import kotlin.jvm.internal.Intrinsics;

import app.player2.AudioModel;

public final class OnStopAudioMedia extends TvPlayerEvent {
    public final AudioModel playerMetaData;

    public OnStopAudioMedia(AudioModel audioModel) {
        this.playerMetaData = audioModel;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnStopAudioMedia)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playerMetaData, ((OnStopAudioMedia) obj).playerMetaData)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is exactly the model's own hash, so events with equal models land in the same
        // bucket.
        return this.playerMetaData.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OnStopAudioMedia(playerMetaData=" + this.playerMetaData + ")";
    }
}
