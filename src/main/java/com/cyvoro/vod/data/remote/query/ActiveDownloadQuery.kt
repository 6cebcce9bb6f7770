/*
 * A one-entry map carrying the token under the "X-API-KEY" key.
 */
package com.cyvoro.vod.data.remote.query

data class ActiveDownloadQuery(
    val token: String
) : HashMap<String, Any>(){

    init {
        build()
    }

    private fun build() {
        put("X-API-KEY", token)
    }
}
