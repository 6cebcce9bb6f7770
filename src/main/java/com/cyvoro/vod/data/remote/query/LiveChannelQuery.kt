/*
 * Builds a six-entry parameter map for channel listing in which every key is always present.
 */
package com.cyvoro.vod.data.remote.query

class LiveChannelQuery : HashMap<String, String>() {
    companion object {
        fun build(
            json : String = "1",
            isRadio: String = "0",
            mixed: String = "true",
            mostWatched:String="",
            groupID:String="",
            channelUserID:String=""
        ): LiveChannelQuery {
            return LiveChannelQuery().apply {
                put("json", json)
                put("is_radio", isRadio)
                put("mixed", mixed)
                // The group_id, most_watched and channel_userid keys default to empty strings but
                // are still put.
                put("group_id", groupID)
                put("most_watched", mostWatched)
                put("channel_userid",channelUserID)
            }
        }
    }
}
