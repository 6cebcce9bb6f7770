package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Counts and timestamps are raw strings, so itemsCount need not match items size; items may be
 * null when omitted.
 */
data class PlaylistDTO(
    @b_2("id")          val id: String?,
    @b_2("user_id")     val userId: String?,
    @b_2("channel_user_id")val channelUserId: String?,
    @b_2("app_id")      val appId: String?,
    @b_2("title")       val title: String?,
    @b_2("type")        val type: String?,
    @b_2("uuid")        val uuid: String?,
    @b_2("created_at")  val createdAt: String?,
    @b_2("updated_at")  val updatedAt: String?,
    @b_2("img")         val img: String?,
    @b_2("items_count") val itemsCount: String?,
    @b_2("items")       val items: List<VideoDTO>?
)
