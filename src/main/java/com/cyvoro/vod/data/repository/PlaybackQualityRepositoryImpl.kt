/*
 * Reads and writes a per-movie playback quality setting through the database's playback DAO,
 * converting between the stored entity and the domain model in each direction.
 */
package com.cyvoro.vod.data.repository

import com.cyvoro.vod.data.local.DatabaseSource
import com.cyvoro.vod.data.mapper.toPlaybackQualityEntity
import com.cyvoro.vod.data.mapper.toPlaybackQualityModel
import com.cyvoro.vod.domain.models.PlaybackQualityModel
import com.cyvoro.vod.domain.repository.PlaybackQualityRepository

class PlaybackQualityRepositoryImpl(private val db: DatabaseSource) :
  PlaybackQualityRepository {

  /**
   * A null result from the DAO stays null instead of being mapped.
   */
  override suspend fun getQuality(movieId: String?): PlaybackQualityModel? {
    return db.playbackDao().getPlaybackQuality(movieId)?.toPlaybackQualityModel()
  }

  override suspend fun insetQuality(playbackQualityModel: PlaybackQualityModel) {
    db.playbackDao().upsert(playbackQualityModel.toPlaybackQualityEntity())
  }

}
