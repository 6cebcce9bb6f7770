package com.cyvoro.vod.domain.models

/** A channel with the programme guide (its events) of one day. */
data class LiveEpgModel(
    val id: String,
    val titleAr: String = "",
    val titleEn: String = "",
    val thumbnail: String = "",
    val enableLive: String = "",
    var programList: List<LiveEventModel> = emptyList()
)
