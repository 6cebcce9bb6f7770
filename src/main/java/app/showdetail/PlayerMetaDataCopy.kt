package app.showdetail

import app.player.model.PlayerMetaData

/** A copy of [PlayerMetaData] that names the profile watching (its channelUserID); every other field is kept. */
internal fun PlayerMetaData.copy(profileId: String): PlayerMetaData = PlayerMetaData.copy(this, profileId, geoErrorMessage, 0x7FFFFF and 0x100.inv())
