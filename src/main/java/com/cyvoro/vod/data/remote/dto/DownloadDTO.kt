package com.cyvoro.vod.data.remote.dto

import json.JsonKey

/**
 * bitrateUrls is a LinkedHashMap, so iteration keeps the JSON key order. Quotas arrive as strings
 * and need parsing before arithmetic.
 */
data class DownloadDTO(
    @JsonKey("id")
    val id: String?,

    @JsonKey("status")
    val status: String?,

    @JsonKey("download_id")
    val downloadId: String?,

    @JsonKey("bitrates_urls")
    val bitrateUrls: LinkedHashMap<String, String>?,

    @JsonKey("expiry_date")
    val expiryDate: String?,

    @JsonKey("max_quota")
    val maxQuota: String?,

    @JsonKey("used_quota")
    val usedQuota: String?,

    @JsonKey("error")
    val errorMessage: String?
)
