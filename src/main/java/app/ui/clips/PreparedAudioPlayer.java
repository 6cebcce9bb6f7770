/*
 * An event that carries the AudioModel of a prepared player; both equality and the hash depend
 * only on that model.
 */
package app.ui.clips;

import app.channels.f0_2;
import app.player2.AudioModel;

public final class PreparedAudioPlayer extends ClipAction {
    /**
     * Must be non-null when the event is hashed, because hashCode calls it without a check.
     */
    public final AudioModel playerMetaData;


    public PreparedAudioPlayer(AudioModel audioModel) {
        this.playerMetaData = audioModel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreparedAudioPlayer)) {
            return false;
        }
        // Equality rests only on f0_2.G applied to the two models.
        if (!f0_2.G(this.playerMetaData, ((PreparedAudioPlayer) other).playerMetaData)) {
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
        return "OnPreparedAudioPlayer(playerMetaData=" + this.playerMetaData + ")";
    }
}
