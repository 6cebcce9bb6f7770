/*
 * Gson maps a playlist JSON object into nullable strings plus a nested list of VideoDTO, which
 * Gson builds from the items array using that class's own field mappings.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PlaylistDTO(
    @SerializedName("id")          val id: String?,
    @SerializedName("user_id")     val userId: String?,
    @SerializedName("channel_user_id")val channelUserId: String?,
    @SerializedName("app_id")      val appId: String?,
    @SerializedName("title")       val title: String?,
    @SerializedName("type")        val type: String?,
    @SerializedName("uuid")        val uuid: String?,
    @SerializedName("created_at")  val createdAt: String?,
    @SerializedName("updated_at")  val updatedAt: String?,
    @SerializedName("img")         val img: String?,
    @SerializedName("items_count") val itemsCount: String?,
    @SerializedName("items")       val items: List<VideoDTO>?
)
