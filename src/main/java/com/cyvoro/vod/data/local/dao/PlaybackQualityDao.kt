/*
 * One playback quality row per profile id, handled by a read, a delete and an insert that upsert
 * chains.
 */
package com.cyvoro.vod.data.local.dao

import com.cyvoro.vod.data.local.entity.PlaybackQualityEntity

/**
 * Room DAO for each profile's playback quality; the suspend-style methods return their result or
 * COROUTINE_SUSPENDED.
 */
interface PlaybackQualityDao {

    /**
     * Null when the profile has no row.
     */
    suspend fun getPlaybackQuality(profileID: String?): PlaybackQualityEntity?

    fun deletePlaybackQuality(profileID: String?)

    suspend fun insertPlayback(playbackEntity: PlaybackQualityEntity)

    /**
     * Deletes by profileID before inserting, which keeps one row per profile. The delete is
     * synchronous and stays in effect if the insert fails.
     */
    suspend fun upsert(entity: PlaybackQualityEntity) {
        // profileID is passed unchanged to the delete, which accepts null.
        deletePlaybackQuality(entity.profileID)
        insertPlayback(entity)
    }
}
