/*
 * Event carrying PlayerMetaData, compared, hashed and printed through that object alone.
 */
package app.livechannel;

import app.player.model.PlayerMetaData;
import kotlin.jvm.internal.Intrinsics;

public final class OnPreparedPlayer extends IndexProvider {
    public final PlayerMetaData playerMetaData;

    public OnPreparedPlayer(PlayerMetaData playerMetaData) {
        // Null is rejected here with an exception, which lets hashCode call
        // playerMetaData.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(playerMetaData, "playerMetaData");
        this.playerMetaData = playerMetaData;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnPreparedPlayer)) {
            return false;
        }
        OnPreparedPlayer onPreparedPlayer = (OnPreparedPlayer) other;
        // Two events are equal exactly when their metadata objects are equal under
        // PlayerMetaData.equals.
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
