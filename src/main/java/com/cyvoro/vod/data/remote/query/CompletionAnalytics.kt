/*
 * Construction copies one playback-completion record into this map as text, using the keys its
 * Gson annotations name. The map's is_completed entry is recomputed from duration and paused
 * rather than taken from the argument, and the Date is stored as formatted text.
 */
package com.cyvoro.vod.data.remote.query

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

data class CompletionAnalytics(
    @field:SerializedName("duration")
    val duration: String,
    @field:SerializedName("paused")
    val pausedAt: String,
    @field:SerializedName("is_completed")
    val isCompleted: String = VIDEO_COMPLETED,
    @field:SerializedName("country")
    val country: String = "",
    @field:SerializedName("ip")
    val userIP: String = "",
    @field:SerializedName("parent_url")
    val parentURL: String = "",
    @field:SerializedName("time")
    val time: Date = Date(),
    @field:SerializedName("channelid")
    val channelID: String = "",
    @field:SerializedName("videoid")
    val videoID: String,
    @field:SerializedName("channel_userid")
    val channelUserID: String = "",
    @field:SerializedName("platform")
    val platform: String = "Android",
    @field:SerializedName("user_id")
    val userID: String = "194",
    @field:SerializedName("app_id")
    val appID: String = "47"
) : HashMap<String, Any>() {

    init {
        build()
    }

    /**
     * The completion check is exact string equality: duration "120" with paused "120" gives Yes,
     * while "120" with "120.0" gives No.
     */
    private fun build() {
        put("duration", duration)
        put("paused", pausedAt)
        put("country", country)
        // Completion is derived from whether playback stopped at the full duration.
        put("is_completed", if (duration == pausedAt) VIDEO_COMPLETED else VIDEO_NOT_COMPLETED)
        put("ip", userIP)
        put("parent_url", parentURL)
        // A new formatter is made on each call. It uses the default time zone, and the English
        // locale keeps digits Latin in the 24-hour text.
        put("time", SimpleDateFormat(DATA_FORMAT, Locale.ENGLISH).format(time))
        put("channelid", channelID)
        put("videoid", videoID)
        put("channel_userid", channelUserID)
        put("platform", platform)
        put("user_id", userID)
        put("app_id", appID)
    }

    /**
     * The two completion strings are the only values is_completed can hold in the map.
     */
    companion object {
        const val VIDEO_COMPLETED = "Yes"
        const val VIDEO_NOT_COMPLETED = "No"
        const val DATA_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }

}
