/*
 * Builds a string-keyed request map from the constructor values at construction, putting the token
 * under "X-API-KEY"; type defaults to "videos".
 */
package com.cyvoro.vod.data.remote.query

data class CreatePlaylistQuery (val mediaID: String, val type:String = "videos", val title: String,val token: String) :
    HashMap<String,Any>(){

    init {
        put("media_item_ids",mediaID)
        put("type",type)
        put("title",title)
        put("X-API-KEY",token)
    }
}
