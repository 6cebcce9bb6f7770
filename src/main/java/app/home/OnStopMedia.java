/*
 * Event carrying PlayerMetaData for a stop-media request. Null metadata is rejected at
 * construction. Equality, hashing and toString all come from the metadata, so two events are equal
 * exactly when their metadata is.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import app.player.model.PlayerMetaData;

public final class OnStopMedia extends HomePageEvent {
    public final PlayerMetaData playerMetaData;

    public OnStopMedia(PlayerMetaData playerMetaData) {
        Intrinsics.checkNotNull(playerMetaData, "playerMetaData");
        this.playerMetaData = playerMetaData;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnStopMedia)) {
            return false;
        }
        OnStopMedia onStopMedia = (OnStopMedia) other;
        return Intrinsics.areEqual(this.playerMetaData, onStopMedia.playerMetaData);
    }

    public final int hashCode() {
        return this.playerMetaData.hashCode();
    }

    public final String toString() {
        return "OnStopMedia(playerMetaData=" + this.playerMetaData + ")";
    }
}
