/*
 * Action that carries the player metadata of the media to stop; unlike the other model-carrying
 * actions, it refuses null when constructed.
 */
package app.showdetail;

import kotlin.jvm.internal.Intrinsics;
import app.player.model.PlayerMetaData;

public final class OnStopMedia extends ShowDetailAction {
    public final PlayerMetaData playerMetaData;

    public OnStopMedia(PlayerMetaData playerMetaData) {
        // A null argument is rejected with an exception here, which is what lets hashCode below
        // call playerMetaData.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(playerMetaData, "playerMetaData");
        this.playerMetaData = playerMetaData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnStopMedia)) {
            return false;
        }
        OnStopMedia onStopMedia = (OnStopMedia) obj;
        return Intrinsics.areEqual(this.playerMetaData, onStopMedia.playerMetaData);
    }

    @Override
    public final int hashCode() {
        return this.playerMetaData.hashCode();
    }

    @Override
    public final String toString() {
        return "OnStopMedia(playerMetaData=" + this.playerMetaData + ")";
    }
}
