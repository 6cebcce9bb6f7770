/*
 * Builds a string map of country, OS and language entries, and stores the API token as an ordinary
 * entry under X-API-KEY.
 */
package com.cyvoro.vod.data.remote.query

class GameTokenQuery : HashMap<String, String>() {

    companion object {
        fun build(
            countryCode: String,
            os      : String = "android",
            apiToken: String = ""
        ) : GameTokenQuery {

            val query      = GameTokenQuery()

            query["X-API-KEY"] = apiToken

            query["country_code"] = countryCode
            // The language is a literal, whatever the arguments.
            query["lang"] = "en"
            query["os"]   = os

            return query
        }
    }
}
