/*
 * An event that carries the AudioModel of the media to stop; both equality and the hash depend
 * only on that model.
 */
package app.ui.clips;

import app.channels.f0_2;
import app.player2.AudioModel;

public final class StopAudioMedia extends ClipAction {
    /**
     * Must be non-null when the event is hashed, because hashCode calls it directly.
     */
    public final AudioModel playerMetaData;


    public StopAudioMedia(AudioModel audioModel) {
        super();
        this.playerMetaData = audioModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StopAudioMedia)) {
            return false;
        }
        // Equal only when f0_2.G accepts both models.
        if (!f0_2.G(this.playerMetaData, ((StopAudioMedia) other).playerMetaData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.playerMetaData.hashCode();
    }

    @Override
    public String toString() {
        return "OnStopAudioMedia(playerMetaData=" + this.playerMetaData + ")";
    }
}
