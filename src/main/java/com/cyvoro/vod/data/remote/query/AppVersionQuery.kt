/*
 * Builds an empty query map for the app version request.
 */
package com.cyvoro.vod.data.remote.query

class AppVersionQuery : HashMap<String, Any>() {
    companion object {
        fun build(
            kidsMode: String = "",
        ) = AppVersionQuery().apply {

        }
    }
}
