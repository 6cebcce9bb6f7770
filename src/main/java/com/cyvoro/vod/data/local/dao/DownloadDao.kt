/*
 * Download records addressed by download id, listed per show or per profile, or found by media id
 * or by status; each update changes a few columns of one download id.
 */
package com.cyvoro.vod.data.local.dao

import com.cyvoro.vod.data.local.entity.DownloadEntity

/**
 * Suspend-style download DAO; each method returns its result or COROUTINE_SUSPENDED. Lookups are
 * scoped by show, media, download id or profile.
 */
interface DownloadDao {

    /**
     * Lists downloads for a show that belong to the given profile.
     */
    suspend fun getDownloadVideoListByShowID(showID: String, profileID: String): List<DownloadEntity>

    /**
     * Finds a media item's download within one profile; null when there is none.
     */
    suspend fun getDownloadModelByMediaID(videoID: String, profileID: String): DownloadEntity?

    /**
     * Status is given as a string, as every status column is stored as text.
     */
    suspend fun updateDownloadingWithStatus(downloadID: String, status: String)

    /**
     * Byte counts are passed as strings, not numbers.
     */
    suspend fun updateDownloadedBytes(downloadID: String, downloadedByte: String)

    /**
     * Stores the encrypted IV and key for one download id, both as text.
     */
    suspend fun updateEncryptionParam(downloadID: String, encryptedIV: String, encryptedKey: String)

    /**
     * Returns one entity in the given status, or null when none match.
     */
    suspend fun getModelByDownloadingStatus(downloadStatus: String): DownloadEntity?

    suspend fun insert(downloadEntity: DownloadEntity)

    suspend fun deleteDownload(downloadID: String)

    /**
     * Every download of one profile, with no show filter.
     */
    suspend fun getAllDownloadedVideoList(profileID: String): List<DownloadEntity>

    /**
     * Rewrites one download's file name and path, duration, status, byte counts, speed, next flag
     * and time in one call; only nextFlag is not a string.
     */
    suspend fun update(downloadID: String, localName: String, localPath: String, mediaDuration: String, downloadStatus: String, downloadedByte: String, totalByte: String, downloadSpeed: String, nextFlag: Int, downloadTime: String)

    /**
     * Null when no row has the id.
     */
    suspend fun getDownloadItemByDownloadID(downloadID: String): DownloadEntity?

    suspend fun updateDownloadModel(workRequestID: String, downloadID: String)

    /**
     * Sets the next-download flag for one download id to the value of nextFlag.
     */
    suspend fun updateNextDownload(downloadID: String, nextFlag: Int)
}
