/*
 * Builds the string parameter map for one video, keyed by the given id. All six keys are always
 * set, so optional values go out as empty strings instead of being left out.
 */
package com.cyvoro.vod.data.remote.query

class FullVideoQuery : HashMap<String, String>() {

    companion object {
        fun build(
            videoID           : String,
            full              : String = "1",
            channelUserid     : String = "",
            needBitrate       : String = "",
            needChannelDetails: String = "yes",
            needWatermark     : String = "yes"
        ) : FullVideoQuery {

            val query      = FullVideoQuery()
            query["id"]          = videoID
            query["full"]        = full
            query["channel_userid"] = channelUserid
            // The key is need_bitrates, in the plural, though the argument is needBitrate.
            query["need_bitrates"]  = needBitrate
            query["need_watermark"]     = needWatermark
            query["need_channel_details"] = needChannelDetails

            return query
        }
    }
}
