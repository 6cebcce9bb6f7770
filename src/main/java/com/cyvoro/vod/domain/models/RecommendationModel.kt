package com.cyvoro.vod.domain.models

/** A titled section of recommended shows. */
data class RecommendationModel(
    val sectionTitle: String,
    val sectionTitleEn: String = "",
    val showList: List<ShowModel> = emptyList()
) : BaseModel()
