/*
 * Screen event asking to stop media, carrying the PlayerMetaData it concerns. Equality and hashing
 * delegate to that metadata, so events with equal metadata are interchangeable.
 */
package app.download.ui;

import kotlin.jvm.internal.Intrinsics;

import app.player.model.PlayerMetaData;

public final class OnStopMedia extends ScreenEvent {

    public final PlayerMetaData playerMetaData;

    public OnStopMedia(PlayerMetaData playerMetaData) {
        super();
        // Null metadata is rejected here with an exception, which lets hashCode call
        // playerMetaData.hashCode without a null check.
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
