/*
 * Packs a playlist item removal into itself as a map during construction, with the token stored
 * under X-API-KEY.
 */
package com.cyvoro.vod.data.remote.query

data class RemoveItemFromPlaylistQuery(
    val mediaID: String,
    val playlistID: String,
    val token: String,
) : HashMap<String, Any>() {
    init {
        build()
    }

    private fun build() {
        this["media_item_id"] = mediaID
        this["playlist_id"] = playlistID
        this["X-API-KEY"] = token
    }
}
