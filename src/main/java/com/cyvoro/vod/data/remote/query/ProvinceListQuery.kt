/*
 * Builds a one-key query map that selects the country whose provinces are listed.
 */
package com.cyvoro.vod.data.remote.query

class ProvinceListQuery : HashMap<String, Any>() {
    /* accepted keys
    ---
    country_code
    */
    companion object {
        /**
         * Callers that omit countryCode get "ZA" under the country_code key.
         */
        fun build(countryCode: String = "ZA"): ProvinceListQuery {
            return ProvinceListQuery().apply {
                put("country_code", countryCode)
            }
        }
    }
}
