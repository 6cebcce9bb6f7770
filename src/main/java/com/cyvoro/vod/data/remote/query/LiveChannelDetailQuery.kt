/*
 * Builds the parameter map for one channel's detail. isRadio is never stored as a key; it only
 * decides whether two extra keys are added.
 */
package com.cyvoro.vod.data.remote.query

class LiveChannelDetailQuery : HashMap<String, String>() {
    companion object {
        fun build(
            channelId: String,
            needPlayback: String = "yes",
            dcmInfo: String = "yes",
            needLive: String = "yes",
            isRadio: String="0",
            channelUserID: String=""
        ): LiveChannelDetailQuery {
            return LiveChannelDetailQuery().apply {
                put("need_playback", needPlayback)
                put("dcm_info", dcmInfo)
                put("need_live", needLive)
                put("channel_id", channelId)
                put("channel_userid", channelUserID)
                // Only the exact string "1" adds need_next and next_limit, so passing "true" adds
                // neither.
                if(isRadio=="1"){
                    put("need_next", "yes")
                    put("next_limit", "2")
                }
            }
        }
    }
}
