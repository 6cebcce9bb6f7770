/*
 * Builds a two-entry map for the profile-token call: the session token under X-API-KEY and the
 * requested sub-profile under profile_id.
 */
package com.cyvoro.vod.data.remote.query

/** Query of the profile-token call: the session token and the sub-profile it asks a token for. */
class TokenForProfileQuery : HashMap<String, String>() {
    companion object {
        fun build(mainToken: String, profileId: String): TokenForProfileQuery {
            val q = TokenForProfileQuery()
            q["X-API-KEY"] = mainToken
            q["profile_id"] = profileId
            return q
        }
    }
}
