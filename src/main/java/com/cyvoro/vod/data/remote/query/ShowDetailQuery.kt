/*
 * Builds the string parameter map for a show detail request. It covers paging, season, channel and
 * a set of "yes"/"no"-style flags that ask for extra sections such as cast, trailer, labels, top
 * 10, latest watched video and completion.
 */
package com.cyvoro.vod.data.remote.query

class ShowDetailQuery : HashMap<String,String>() {
    companion object {
        /**
         * Only `showID` is required. The page defaults to "1" with a limit of "10", and most flags
         * default to "yes".
         */
        fun build(
            showID : String,
            p : String = "1",
            limit : String = "10",
            limitAlso : String = "yes",
            cast : String = "yes",
            orderEnded : String = "yes",
            needTrailer : String = "yes",
            needLabels : String = "yes",
            needTrailerPlayback : String = "yes",
            season : String = "",
            needTop10 : String = "yes",
            needLatestWatchedVideo : String = "yes",
            channelUserid : String = "",
            needCompletion : String = "yes"
        ) : ShowDetailQuery {
           // All fourteen keys are always present. `season` and `channel_userid` are sent as empty
           // strings unless the caller supplies values.
           return ShowDetailQuery().apply {
                set("show_id",showID)
                set("p",p)
                set("limit",limit)
                set("limit_also",limitAlso)
                set("cast",cast)
                set("order_ended",orderEnded)
                set("need_trailer",needTrailer)
                set("need_labels",needLabels)
                set("need_trailer_playback",needTrailerPlayback)
                set("season",season)
                set("need_top_10",needTop10)
                set("need_latest_watched_video",needLatestWatchedVideo)
                set("channel_userid",channelUserid)
                set("need_completion",needCompletion)
            }
        }
    }
}
