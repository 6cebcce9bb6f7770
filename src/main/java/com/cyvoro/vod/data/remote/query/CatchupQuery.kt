/*
 * Builds the catchup listing query for one channel on one date, paged 40 entries at a time by
 * default.
 */
package com.cyvoro.vod.data.remote.query

class CatchupQuery : HashMap<String, String>() {
    companion object {
        fun build(
            channelID: String,
            date: String,
            page: String = "1",
            limit: String = "40"
        ) = CatchupQuery().apply {
            put("channel_id", channelID)
            put("date", date)
            put("p", page)
            put("limit", limit)
        }
    }
}
