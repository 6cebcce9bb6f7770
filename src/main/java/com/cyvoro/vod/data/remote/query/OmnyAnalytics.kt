/*
 * Gson request body that wraps a batch of playback events, with its source and completion flag
 * defaulted.
 */
package com.cyvoro.vod.data.remote.query

import com.google.gson.annotations.SerializedName

data class OmnyAnalytics(
    @SerializedName("Source") val source: String = "MobileApp",
    @SerializedName("Events") val eventList: List<OmnyAnalyticsEvents>,
    @SerializedName("Completed") val completed: Boolean = true
)
