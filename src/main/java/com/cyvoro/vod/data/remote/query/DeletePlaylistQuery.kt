/*
 * Builds a two-entry request map holding the playlist ID and the token under "X-API-KEY".
 */
package com.cyvoro.vod.data.remote.query

data class DeletePlaylistQuery(val playlistID: String,val token: String) :
    HashMap<String,Any>(){

    init {
        put("playlist_id",playlistID)
        put("X-API-KEY",token)

    }
}
