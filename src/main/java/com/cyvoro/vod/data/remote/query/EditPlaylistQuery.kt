/*
 * Fills a map with the playlist id, new title and API key when constructed.
 */
package com.cyvoro.vod.data.remote.query

data class EditPlaylistQuery(
    val playlistID: String,
    val title: String,
    val token: String,
) : HashMap<String, Any>() {

    init {
        build()
    }

    private fun build() {
        put("playlist_id", playlistID)
        put("title", title)

        put("X-API-KEY", token)
    }
}
