package com.cyvoro.vod.domain.models

/** The announcement the home page shows once in a dialog. */
data class HomeAnnouncementModel(
    val id: String,
    val type: String = "",
    val itemId: String = "",
    val img: String = "",
    val titleAr: String = "",
    val titleEn: String = "",
    val isLogin: String = "",
    val itemTitle: String = "",
    val itemDetails: LiveChannelModel? = null
)
