/*
 * Holds the token as a one-entry map under X-API-KEY.
 */
package com.cyvoro.vod.data.remote.query

data class LogoutQuery(
    val mainToken: String,
) : HashMap<String, Any>() {
    private fun build() {
        put("X-API-KEY", mainToken)
    }

    init {
        this.build()
    }
}
