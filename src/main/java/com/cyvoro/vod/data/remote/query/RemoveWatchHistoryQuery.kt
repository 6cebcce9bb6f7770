/*
 * Packs a video ID and token into itself as a map, filled once during construction.
 */
package com.cyvoro.vod.data.remote.query

data class RemoveWatchHistoryQuery(
    val videoID: String,
    val token: String
) : HashMap<String, Any>(){

    init {
        build()
    }

    private fun build() {
        this["video_id"] = videoID
        this["X-API-KEY"] = token
    }
}
