/*
 * Carries one download record from the remote service, with its status, per-bitrate URLs, expiry
 * and quota counts, or an error text.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Because bitrateUrls is a LinkedHashMap, Gson keeps the response's key order, while both quotas
 * stay unparsed strings.
 */
data class DownloadDTO(
    @SerializedName("id")
    val id: String?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("download_id")
    val downloadId: String?,

    @SerializedName("bitrates_urls")
    val bitrateUrls: LinkedHashMap<String, String>?,

    @SerializedName("expiry_date")
    val expiryDate: String?,

    @SerializedName("max_quota")
    val maxQuota: String?,

    @SerializedName("used_quota")
    val usedQuota: String?,

    @SerializedName("error")
    val errorMessage: String?
)
