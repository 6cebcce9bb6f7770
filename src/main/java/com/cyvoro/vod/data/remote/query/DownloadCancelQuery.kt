/*
 * Fills a string-keyed map with a download id and API key when constructed.
 */
package com.cyvoro.vod.data.remote.query

data class DownloadCancelQuery(
    val downloadID: String,
    val token: String = "",
) : HashMap<String, Any>() {

    /**
     * Runs after the constructor properties are assigned, so build can read downloadID and token.
     */
    init {
        build()
    }

    private fun build() {
        put("download_id", downloadID)
        put("X-API-KEY", token)
    }
}
