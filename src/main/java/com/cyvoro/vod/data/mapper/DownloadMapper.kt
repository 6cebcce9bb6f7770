/*
 * Converts download and playback-quality records between their Room entities and domain models, in
 * both directions. Reading a download row parses its text counters. "2048" becomes 2048, and
 * blank, non-numeric or overflowing text such as "9223372036854775808" becomes 0. Reading also
 * passes four fields through the codec with true. Writing formats the numbers back with toString
 * and passes the same four fields with false. Playback-quality records copy their three fields
 * unchanged.
 */
package com.cyvoro.vod.data.mapper

import codec.StoredValueCodec
import com.cyvoro.vod.data.local.entity.DownloadEntity
import com.cyvoro.vod.data.local.entity.PlaybackQualityEntity
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.PlaybackQualityModel

/** The file name, path, IV and key are stored in the stored-value codec; numbers as text. */
fun DownloadEntity.toDownloadModel(): DownloadModel = DownloadModel(
    id = id, workRequestID = workRequestID, downloadID = downloadID, downloadUrl = downloadUrl,
    expiryDate = expiryDate, videoID = videoID, videoName = videoName, videoImg = videoImg,
    showID = showID, showName = showName, showImg = showImg, seasonName = seasonName,
    localName = localName.decoded(), localPath = localPath.decoded(), mediaDuration = mediaDuration,
    downloadStatus = downloadStatus.toIntOrNull() ?: 0,
    downloadedByte = downloadedByte.toLongOrNull() ?: 0, totalByte = totalByte.toLongOrNull() ?: 0,
    downloadSpeed = downloadSpeed.toLongOrNull() ?: 0, downloadTime = downloadTime.toLongOrNull() ?: 0,
    nextFlag = nextFlag, encryptedIV = encryptedIV.decoded(), encryptedKey = encryptedKey.decoded(),
    isRadio = isRadio, profileID = profileID,
)

fun DownloadModel.toDownloadEntity(): DownloadEntity = DownloadEntity(
    id = id, workRequestID = workRequestID, downloadID = downloadID, downloadUrl = downloadUrl,
    expiryDate = expiryDate, videoID = videoID, videoName = videoName, videoImg = videoImg,
    showID = showID, showName = showName, showImg = showImg, seasonName = seasonName,
    localName = StoredValueCodec.transform(localName, false),
    localPath = StoredValueCodec.transform(localPath, false), mediaDuration = mediaDuration,
    downloadStatus = downloadStatus.toString(), downloadedByte = downloadedByte.toString(),
    totalByte = totalByte.toString(), downloadSpeed = downloadSpeed.toString(),
    downloadTime = downloadTime.toString(), nextFlag = nextFlag,
    encryptedIV = StoredValueCodec.transform(encryptedIV, false),
    encryptedKey = StoredValueCodec.transform(encryptedKey, false),
    isRadio = isRadio, profileID = profileID,
)

private fun String.decoded(): String = StoredValueCodec.transform(this, true)

fun PlaybackQualityEntity.toPlaybackQualityModel(): PlaybackQualityModel =
    PlaybackQualityModel(id = id, profileID = profileID, quality = quality)

fun PlaybackQualityModel.toPlaybackQualityEntity(): PlaybackQualityEntity =
    PlaybackQualityEntity(id = id, profileID = profileID, quality = quality)
