/*
 * One playback event in the Events list of OmnyAnalytics, serialized by Gson under capitalized
 * JSON keys.
 */
package com.cyvoro.vod.data.remote.query

import com.google.gson.annotations.SerializedName

/**
 * The Timestamp default is evaluated on each construction, so it records when the object is built,
 * in whole seconds.
 */
data class OmnyAnalyticsEvents(
    @SerializedName("OrganizationId") val organizationId: String = "OMNY_ORGANIZATION_ID",
    @SerializedName("ClipId") val clipId: String,
    @SerializedName("SessionId") val sessionId: String,
    @SerializedName("Type") val type: String,
    @SerializedName("Position") val position: Float,
    @SerializedName("SeqNumber") val seqNumber: Int,
    // Unix time in seconds
    @SerializedName("Timestamp") val timestamp: Long = System.currentTimeMillis() / 1000,
)
