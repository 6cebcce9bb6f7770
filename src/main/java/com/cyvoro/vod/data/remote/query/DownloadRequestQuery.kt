/*
 * Fills a parameter map for a download request with content, device, OS and API key fields at
 * construction.
 */
package com.cyvoro.vod.data.remote.query

import com.cyvoro.vod.MyApplication

data class DownloadRequestQuery(
    val contentID: String,
    val contentType: String = "video",
    val deviceID: String = MyApplication.androidId,
    val deviceType: String = "android",
    val token: String,
) : HashMap<String, Any>() {

    init {
        build()
    }

    private fun build() {
        put("content_id", contentID)
        put("content_type", contentType)
        put("device_id", deviceID)
        put("os", deviceType)
        put("X-API-KEY", token)
    }
}
