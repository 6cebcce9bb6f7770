/*
 * Maps media item id, playlist id and token to request keys.
 */
package com.cyvoro.vod.data.remote.query

data class AddItemToPlaylistQuery(
    val mediaID : String,
    val playlistID : String,
    val token: String
) : HashMap<String, Any>(){

    init {
        // Properties are already set here, so build reads their values.
        build()
    }

    private fun build() {
        put("media_item_id", mediaID)
        put("playlist_id", playlistID)
        put("X-API-KEY", token)
    }
}
