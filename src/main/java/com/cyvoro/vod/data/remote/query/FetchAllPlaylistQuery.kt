/*
 * build returns a new map of paging, type and API key parameters; the defaults ask for page 1 of
 * 20 videos with an empty key.
 */
package com.cyvoro.vod.data.remote.query

class FetchAllPlaylistQuery : HashMap<String, Any>() {

    companion object {
        fun build(
            limit: String = "20",
            page: String = "1",
            type: String = "videos",
            token: String = ""
        ) = FetchAllPlaylistQuery().apply {
            put("limit", limit)
            put("page", page)
            put("type", type)
            put("X-API-KEY", token)
        }

    }
}
