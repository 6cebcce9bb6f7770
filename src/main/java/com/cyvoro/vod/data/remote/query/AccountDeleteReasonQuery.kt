/*
 * A one-entry map whose "type" key is filled on construction.
 */
package com.cyvoro.vod.data.remote.query

data class AccountDeleteReasonQuery(
    val type : String
) : HashMap<String, Any>(){

    init {
        build()
    }

    private fun build() {
        put("type", type)
    }
}
