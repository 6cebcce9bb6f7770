/*
 * Keeps each profile's download rows on the device and updates their status, progress, encryption
 * and worker fields. The single-row lookups are nullable, so a miss must be handled.
 */
package com.cyvoro.vod.domain.repository

import com.cyvoro.vod.domain.models.DownloadModel

/**
 * The downloads kept on the device (Room) and the worker that fetches them.
 */
interface DownloadFeatureRepository {
    suspend fun getAllDownloadedVideoList(profileID: String): List<DownloadModel>

    suspend fun getDownloadModelByMediaID(mediaID: String, profileID: String): DownloadModel?

    suspend fun insertDownloadItem(model: DownloadModel)

    /**
     * downloadingStatus takes a DownloadStatus.type number, such as 2 for DOWNLOADING.
     */
    suspend fun updateDownloadingWithStatus(contentID: String, downloadingStatus: Int)

    /**
     * downloadedBytes is a String here, although DownloadModel.downloadedByte is a Long, so it
     * must be converted before the call.
     */
    suspend fun updateDownloadedBytes(contentID: String, downloadedBytes: String)

    suspend fun deleteDownload(downloadID: String)

    suspend fun update(model: DownloadModel)

    suspend fun updateEncryptionParam(contentID: String, downloadingIV: String, downloadingKey: String)

    suspend fun getDownloadItemByDownloadID(downloadID: String): DownloadModel?

    suspend fun updateWorkerId(model: DownloadModel)

    suspend fun updateNextDownload(model: DownloadModel)

    /**
     * Takes the status as text, unlike updateDownloadingWithStatus, so pass DownloadStatus.type as
     * a String, for example "4" for FINISHED.
     */
    suspend fun getModelByDownloadingStatus(downloadingStatus: String): DownloadModel?

    suspend fun getDownloadVideoListByShowID(showID: String, profileID: String): List<DownloadModel>

    suspend fun startWorkManager(model: DownloadModel)
}
