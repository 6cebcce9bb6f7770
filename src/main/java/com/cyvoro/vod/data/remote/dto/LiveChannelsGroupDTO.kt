package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Every field is nullable, and order and featured are strings. Sorting on order directly compares
 * text, so "10" sorts before "9"; parse it first if numeric order is meant.
 */
data class LiveChannelsGroupDTO(
    @b_2("id")
    val id: String?,
    @b_2("user_id")
    val userId: String?,
    @b_2("title")
    val title: String?,
    @b_2("featured")
    val featured: String?,
    @b_2("order")
    val order: String?,
    @b_2("channels")
    val channels: List<LiveChannelDTO>?
)
