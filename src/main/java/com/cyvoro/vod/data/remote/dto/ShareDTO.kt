/*
 * Holds a share-link response parsed by Gson, where each annotated property binds to the JSON key
 * given in its SerializedName.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null. The five id-named keys are read as Booleans, and errorMessage
 * has no annotation, so it binds by its own field name.
 */
data class ShareDTO(
    @SerializedName("full_url")
    val fullUrl: String?=null,
    @SerializedName("video_id")
    val videoId: Boolean? = null,
    @SerializedName("event_id")
    val eventId: Boolean? = null,
    @SerializedName("show_id")
    val showId: Boolean? = null,
    @SerializedName("news_id")
    val newsId: Boolean? = null,
    @SerializedName("shoutout_id")
    val shoutoutId: Boolean? = null,
    @SerializedName("short_code")
    val shortCode: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("full_shorten_link")
    val fullShortenLink: String? = null,
    val errorMessage : String? = null
)
