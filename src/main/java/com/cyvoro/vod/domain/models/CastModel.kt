package com.cyvoro.vod.domain.models

/** A cast member as shown in a row or a show's cast list. */
data class CastModel(
    val id: String,
    val fullName: String = "",
    val fullNameEn: String = "",
    val description: String = "",
    val descriptionEn: String = "",
    val icon: String = "",
    val type: String = ""
) : BaseModel()
