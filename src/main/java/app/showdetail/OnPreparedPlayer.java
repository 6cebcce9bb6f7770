/*
 * Event value wrapping the PlayerMetaData of a prepared player. Equality, hashing and text all
 * come from that one field.
 */
package app.showdetail;

import app.player.model.PlayerMetaData;

public final class OnPreparedPlayer extends ShowDetailAction {
    public final PlayerMetaData playerMetaData;

    public OnPreparedPlayer(PlayerMetaData playerMetaData) {
        ag.f0_2.N(playerMetaData, "playerMetaData");
        this.playerMetaData = playerMetaData;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnPreparedPlayer)) {
            return false;
        }
        OnPreparedPlayer onPreparedPlayer = (OnPreparedPlayer)object;
        return ag.f0_2.G(this.playerMetaData, onPreparedPlayer.playerMetaData);
    }

    @Override
    public final int hashCode() {
        // Delegates straight to the metadata, so two events with equal metadata hash alike, which
        // matches equals.
        return this.playerMetaData.hashCode();
    }

    @Override
    public final String toString() {
        return "OnPreparedPlayer(playerMetaData=" + this.playerMetaData + ")";
    }
}
