package com.cyvoro.vod.domain.models

/** A cast member with the TV and radio shows they appear in. */
data class CastDetailModel(
    val id: String,
    val fullName: String = "",
    val fullNameEn: String = "",
    val description: String = "",
    val descriptionEn: String = "",
    val icon: String = "",
    val tvShowList: List<ShowModel> = emptyList(),
    val radioShowList: List<ShowModel> = emptyList()
)
