/*
 * Room row for one download. It holds the work request and download ids, the source url, video and
 * show details, the local file name and path, progress values, the encryptedIV and encryptedKey
 * strings, and the profileID it belongs to.
 */
package com.cyvoro.vod.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloadTable")
data class DownloadEntity(
  @PrimaryKey(autoGenerate = false)  val id: Int = 0,
    val workRequestID: String = "",
    val downloadID:String = "",
    val downloadUrl:String = "",
    val expiryDate:String = "",
    val videoID:String = "",
    val videoName:String = "",
    val videoImg:String = " ",
    val showID:String = "",
    val showName:String = "",
    val showImg:String = "",
    val seasonName:String = "",
    val localName:String = "",
    val localPath:String = "",
    val mediaDuration:String = "",
    val downloadStatus:String = "",
    val downloadedByte:String = "",
    val totalByte:String = "",
    val downloadSpeed:String = "",
    val downloadTime:String = "",
    val nextFlag:Int = 0,
    val encryptedIV:String = "",
    val encryptedKey:String = "",
    val isRadio:String = "0",
    val profileID: String = "",
)
