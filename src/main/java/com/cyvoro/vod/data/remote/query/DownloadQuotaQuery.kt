/*
 * Holds only the API key in a parameter map, filled at construction.
 */
package com.cyvoro.vod.data.remote.query

data class DownloadQuotaQuery(
    val token: String,
) : HashMap<String, Any>() {

    init {
        build()
    }

    private fun build() {
        put("X-API-KEY", token)
    }
}
