/*
 * Builds the query map for a playlist's items, with paging by limit and page, the playlist ID and
 * an X-API-KEY entry.
 */
package com.cyvoro.vod.data.remote.query

class PlaylistDetailQuery : HashMap<String, Any>() {
    /* accepted keys
    ---
    limit
    page
    playlist_id
    X-API-KEY
    */
    companion object {
        /**
         * playlistID is the only argument without a default, and all four keys are always put,
         * even at their defaults.
         */
        fun build(
            limit: String = "20",
            page: String = "1",
            playlistID: String,
            token: String = ""
        ): PlaylistDetailQuery {
            return PlaylistDetailQuery().apply {
                put("limit", limit)
                put("page", page)
                put("playlist_id", playlistID)
                put("X-API-KEY", token)
            }
        }
    }
}
