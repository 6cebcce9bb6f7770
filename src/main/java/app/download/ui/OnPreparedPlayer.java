/*
 * Screen event signalling that a player has been prepared, carrying its PlayerMetaData. Equality
 * and hashing delegate to that metadata, so two events with equal metadata are equal.
 */
package app.download.ui;

import kotlin.jvm.internal.Intrinsics;

import app.player.model.PlayerMetaData;

public final class OnPreparedPlayer extends ScreenEvent {

    public final PlayerMetaData playerMetaData;

    public OnPreparedPlayer(PlayerMetaData playerMetaData) {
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
        if (!(obj instanceof OnPreparedPlayer)) {
            return false;
        }

        OnPreparedPlayer onPreparedPlayer = (OnPreparedPlayer) obj;
        if (!Intrinsics.areEqual(this.playerMetaData, onPreparedPlayer.playerMetaData)) {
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
        return "OnPreparedPlayer(playerMetaData=" + this.playerMetaData + ")";
    }
}
