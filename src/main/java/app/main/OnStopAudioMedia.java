/*
 * Event that carries the metadata of a track whose media reported itself stopped.
 * AudioStopObserver builds it only when that metadata is non-null and hands it to
 * AnalyticsViewModel. Equality and hashing follow the metadata alone, so two stops of equal tracks
 * are equal events.
 */
package app.main;

import app.player2.AudioModel;

import kotlin.jvm.internal.Intrinsics;

import events.UiEvent;

public final class OnStopAudioMedia extends UiEvent {
    public final AudioModel playerMetaData;

    public OnStopAudioMedia(AudioModel playerMetaData) {
        super(0);
        this.playerMetaData = playerMetaData;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
                if (!(other instanceof OnStopAudioMedia)) {
                    return false;
                }

            OnStopAudioMedia event = (OnStopAudioMedia)other;

                // Intrinsics.areEqual handles a null on either side before falling back to equals.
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
        return "OnStopAudioMedia(playerMetaData=" + this.playerMetaData + ")";
    }
}
