/*
 * Builds an analytics payload that is both a data class and a string-keyed map, so the object can
 * be handed on as a map. Each constructor value is copied into the map under the same key that its
 * SerializedName annotation names, which keeps the two views agreeing on field names.
 */
package com.cyvoro.vod.data.remote.query

import com.google.gson.annotations.SerializedName

data class UpdateOnlineAnalytics(
    @SerializedName("userid") val userID: String,
    @SerializedName("videoid") val videoID: String = "",
    @SerializedName("channelid") val channelID: String,
    @SerializedName("sessionid") val sessionID: String,
    @SerializedName("domain") val domain: String = "",
    @SerializedName("device") val device: String = "3",
    @SerializedName("app_id") val appID: String = "47",
    @SerializedName("browserOS") val browserOS: String = "Android",
    @SerializedName("channel_user_id")
    val channelUserId: String = "",
    @SerializedName("advertised_view") val advertisedView: String = "",
) : HashMap<String, Any>() {
    init {
        // This runs during construction, so the map is already filled before any caller sees the
        // object. Later put calls change the map but not the properties.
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
