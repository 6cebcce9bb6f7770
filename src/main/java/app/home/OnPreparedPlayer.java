/*
 * Event signalling a prepared player, carrying its PlayerMetaData. The constructor rejects null
 * metadata. equals, hashCode and toString all delegate to the metadata, so events built from equal
 * metadata compare equal and hash alike.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import app.player.model.PlayerMetaData;

public final class OnPreparedPlayer extends HomePageEvent {
    public final PlayerMetaData playerMetaData;

    public OnPreparedPlayer(PlayerMetaData playerMetaData) {
        Intrinsics.checkNotNull(playerMetaData, "playerMetaData");
        this.playerMetaData = playerMetaData;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnPreparedPlayer)) {
            return false;
        }
        OnPreparedPlayer onPreparedPlayer = (OnPreparedPlayer) other;
        return Intrinsics.areEqual(this.playerMetaData, onPreparedPlayer.playerMetaData);
    }

    public final int hashCode() {
        return this.playerMetaData.hashCode();
    }

    public final String toString() {
        return "OnPreparedPlayer(playerMetaData=" + this.playerMetaData + ")";
    }
}
