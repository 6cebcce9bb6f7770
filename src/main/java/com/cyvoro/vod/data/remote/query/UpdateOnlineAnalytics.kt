package com.cyvoro.vod.data.remote.query

import ie.b_2

/**
 * Both a data class and a map: the annotated properties give the serialized names, and the map
 * entries hold the same values under the same keys, so each key must match its annotation.
 */
data class UpdateOnlineAnalytics(
    @b_2("userid") val userID: String,
    @b_2("videoid") val videoID: String = "",
    @b_2("channelid") val channelID: String,
    @b_2("sessionid") val sessionID: String,
    @b_2("domain") val domain: String = "",
    @b_2("device") val device: String = "3",
    @b_2("app_id") val appID: String = "47",
    @b_2("browserOS") val browserOS: String = "Android",
    @b_2("channel_user_id")
    val channelUserId: String = "",
    @b_2("advertised_view") val advertisedView: String = "",
) : HashMap<String, Any>() {
    init {
        // The map is filled once at construction. Later changes to the map do not touch the
        // properties.
        build()
    }

    // Copies the properties into the map under their serialized keys.
    private fun build() {
        put("userid", userID)
        put("videoid", videoID)
        put("channelid", channelID)
        put("sessionid", sessionID)
        put("domain", domain)
        put("device", device)
        put("app_id", appID)
        put("browserOS", browserOS)
        put("channel_user_id", channelUserId)
        put("advertised_view", advertisedView)
    }

}
