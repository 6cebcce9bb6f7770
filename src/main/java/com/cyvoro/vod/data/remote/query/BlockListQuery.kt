/*
 * Builds the paged block list query map from defaulted arguments. Every entry is put even when its
 * value is an empty string, so the map always holds all ten keys.
 */
package com.cyvoro.vod.data.remote.query

class BlockListQuery : HashMap<String, Any>() {
    companion object {
        fun build(
            p: Int = 1,
            limit: String = "12",
            countryCode: String = "",
            needTrailer: String = "yes",
            blockPage: String = "1",
            blockLimit: String = "50",
            genreID: String = "",
            needTop10: String = "yes",
            token: String = "",
            needLabels: String = "yes"
        ) = BlockListQuery().apply {
            // The map is typed String to Any because p is stored as an Int while every other value
            // is a string.
            put("p", p)
            put("limit", limit)
            put("country_code", countryCode)
            put("need_trailer", needTrailer)
            put("block_page", blockPage)
            put("block_limit", blockLimit)
            put("genre_id", genreID)
            put("need_top_10", needTop10)
            put("X-API-KEY", token)
            put("need_labels", needLabels)
        }
    }
}
