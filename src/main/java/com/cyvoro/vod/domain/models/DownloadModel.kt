/*
 * Holds one download as a flat record whose fields all have defaults, so either a partial server
 * answer or a Room row can build it. A new record's downloadStatus is IN_QUEUE's number, 0. The
 * progress getter turns the two byte counters into a fraction.
 */
package com.cyvoro.vod.domain.models

/**
 * One download: the server's answer to a download request (id, url, expiry, quota, error) and the
 * local record kept in Room (file, progress, status, encryption key and IV, profile).
 */
data class DownloadModel(
    val id: Int = 0,
    val workRequestID: String = "",
    val downloadID: String = "",
    val downloadUrl: String = "",
    val expiryDate: String = "",
    val videoID: String = "",
    val videoName: String = "",
    val videoImg: String = "",
    val showID: String = "",
    val showName: String = "",
    val showImg: String = "",
    val seasonName: String = "",
    val localName: String = "",
    val localPath: String = "",
    val mediaDuration: String = "",
    val downloadStatus: Int = DownloadStatus.IN_QUEUE.type,
    val downloadedByte: Long = 0,
    val totalByte: Long = 0,
    val downloadSpeed: Long = 0,
    val downloadTime: Long = 0,
    val nextFlag: Int = 0,
    val encryptedIV: String = "",
    val encryptedKey: String = "",
    val isRadio: String = "0",
    val profileID: String = "",
    val maxQuota: String = "",
    val usedQuota: String = "",
    val errorMessage: String = "",
) {
    /**
     * Divides downloadedByte by totalByte, so 250 of 1000 bytes gives 0.25. A zero or negative
     * total gives 0, so an unknown size yields 0 rather than NaN or Infinity.
     */
    fun getProgressPercentageInFloat(): Float =
        if (totalByte > 0) downloadedByte.toFloat() / totalByte else 0f
}
