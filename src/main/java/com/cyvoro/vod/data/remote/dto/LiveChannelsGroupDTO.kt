/*
 * Maps a channel group from JSON through Gson, with each key named by SerializedName.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and featured and order arrive as strings rather than numbers or
 * booleans.
 */
data class LiveChannelsGroupDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("featured")
    val featured: String?,
    @SerializedName("order")
    val order: String?,
    @SerializedName("channels")
    val channels: List<LiveChannelDTO>?
)
