package com.cyvoro.vod.domain.models

/**
 * The playback quality a profile chose; "Auto" leaves the choice to the player.
 */
data class PlaybackQualityModel(
    val id: Int = 0,
    val profileID: String,
    val quality: String,
)
