/*
 * Event wrapping non-null PlayerMetaData, with equality, hash and text form taken from it. It has
 * the same shape as OnPreparedPlayer but is never equal to one, because equals requires
 * OnStopMedia.
 */
package app.livechannel;

import app.player.model.PlayerMetaData;
import kotlin.jvm.internal.Intrinsics;

public final class OnStopMedia extends IndexProvider {
    public final PlayerMetaData playerMetaData;

    public OnStopMedia(PlayerMetaData playerMetaData) {
        // This null check is the guarantee that hashCode and toString rely on.
        Intrinsics.checkNotNullParameter(playerMetaData, "playerMetaData");
        this.playerMetaData = playerMetaData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnStopMedia)) {
            return false;
        }
        OnStopMedia onStopMedia = (OnStopMedia) other;
        if (!Intrinsics.areEqual(this.playerMetaData, onStopMedia.playerMetaData)) {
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
        return "OnStopMedia(playerMetaData=" + this.playerMetaData + ")";
    }
}
