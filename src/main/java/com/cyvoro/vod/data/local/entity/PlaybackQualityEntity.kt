/*
 * Room row that stores a quality string for a profileID.
 */
package com.cyvoro.vod.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The caller supplies the id, which defaults to 0.
 */
@Entity(tableName = "playbackQualityTable")
data class PlaybackQualityEntity(
    @PrimaryKey(autoGenerate = false) val id: Int = 0,
    val profileID: String,
    val quality: String,
)
