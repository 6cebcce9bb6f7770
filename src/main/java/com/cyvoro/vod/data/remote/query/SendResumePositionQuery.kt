/*
 * Packs a playback position, video ID and channel user ID into a parameter map.
 */
package com.cyvoro.vod.data.remote.query

data class SendResumePositionQuery(
    val position: String,
    val videoID: String,
    val channelUserID:String
) : HashMap<String, Any>() {

    /**
     * Primary-constructor properties are set before init runs, so build sees their values.
     */
    init {
        build()
    }

    private fun build() {
        put("position",position)
        put("video_id",videoID)
        put("channel_userid",channelUserID)
    }


}
