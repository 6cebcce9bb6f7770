package com.cyvoro.vod.domain.models

/** A user's playlist and, in a detail answer, its items. */
data class PlaylistModel(
    val id: String,
    var title: String = "",
    val type: String = "",
    val img: String = "",
    val itemsCount: String = "",
    val items: List<VideoModel> = emptyList(),
    val uuid: String = "",
)
