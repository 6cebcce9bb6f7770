/*
 * Declares a suspending lookup by a nullable movie id, which may return null, and a suspending
 * store of one model.
 */
package com.cyvoro.vod.domain.repository

import com.cyvoro.vod.domain.models.PlaybackQualityModel

/**
 * Each profile's playback quality, kept in Room.
 */
interface PlaybackQualityRepository {
    suspend fun getQuality(movieId: String?): PlaybackQualityModel?

    suspend fun insetQuality(playbackQualityModel: PlaybackQualityModel)
}
