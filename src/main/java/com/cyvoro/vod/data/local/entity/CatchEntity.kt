/*
 * Room row that stores a response string for a url.
 */
package com.cyvoro.vod.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "homeCatches")
data class CatchEntity(
    @PrimaryKey(autoGenerate = false) val id: Int = 0,
    val url: String,
    val response: String,
    val lastUpdatedTime: Long = System.currentTimeMillis(),
)
