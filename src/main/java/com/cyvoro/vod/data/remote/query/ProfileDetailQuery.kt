/*
 * Builds the single-entry map for the main profile's detail call, holding the session token under
 * X-API-KEY.
 */
package com.cyvoro.vod.data.remote.query

/** Query of the main profile's detail call: the session token only. */
class ProfileDetailQuery : HashMap<String, String>() {
    companion object {
        fun build(mainToken: String): ProfileDetailQuery {
            val q = ProfileDetailQuery()
            q["X-API-KEY"] = mainToken
            return q
        }
    }
}
