/*
 * Builds a four-entry map for channel groups, one key per argument, so a default call gives "yes"
 * for three keys and "0" for is_radio.
 */
package com.cyvoro.vod.data.remote.query

class LiveChannelGroupQuery : HashMap<String, String>() {
    companion object {
        fun build(
            skipEmptyGroups:String="yes",
            isRadio: String="0",
            needChannels:String="yes",
            featured:String="yes"
        ): LiveChannelGroupQuery {
            return LiveChannelGroupQuery().apply {
                put("skip_empty_groups", skipEmptyGroups)
                put("is_radio", isRadio)
                put("need_channels", needChannels)
                put("featured", featured)
            }
        }
    }
}
