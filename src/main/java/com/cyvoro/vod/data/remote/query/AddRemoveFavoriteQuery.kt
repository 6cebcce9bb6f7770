package com.cyvoro.vod.data.remote.query

data class AddRemoveFavoriteQuery(
    val mediaKey : String,
    val mediaID : String,
    val token: String
) : HashMap<String, Any>(){

    init {
        build()
    }

    /**
     * If mediaKey equals "fav_type" or "X-API-KEY", the later put overwrites the media id.
     */
    private fun build() {
        // The caller chooses the key under which the media id is sent
        put(mediaKey, mediaID)
        put("fav_type", "0")
        put("X-API-KEY", token)
    }
}
