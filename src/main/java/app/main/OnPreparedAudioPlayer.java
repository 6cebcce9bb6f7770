/*
 * Event that carries the metadata of a track whose player reported itself prepared.
 * AudioPlayerObserver creates it only with a non-null model and sends it to AnalyticsViewModel.
 * Two events are equal when their metadata are equal, and the hash is the metadata's own hash.
 */
package app.main;

import app.player2.AudioModel;

import kotlin.jvm.internal.Intrinsics;

import events.UiEvent;

public final class OnPreparedAudioPlayer extends UiEvent {
    public final AudioModel playerMetaData;

    public OnPreparedAudioPlayer(AudioModel playerMetaData) {
        super(0);
        this.playerMetaData = playerMetaData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof OnPreparedAudioPlayer)) {
                return false;
            }

            OnPreparedAudioPlayer event = (OnPreparedAudioPlayer)other;
            // areEqual also accepts null on either side, so equality is decided by the metadata
            // alone.
            if(!Intrinsics.areEqual(this.playerMetaData, event.playerMetaData)) {
                    return false;
            }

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
