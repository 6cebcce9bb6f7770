/*
 * Builds a string map holding the API key and paging values, with page 1 and limit 100 unless
 * given.
 */
package com.cyvoro.vod.data.remote.query

class WatchHistoryQuery : HashMap<String, String>() {
    companion object {
        fun build(
            p: String = "1",
            limit: String = "100",
            token: String = "",
        ) = WatchHistoryQuery().apply {
            put("X-API-KEY", token)
            put("page", p)
            put("limit", limit)
        }
    }
}
