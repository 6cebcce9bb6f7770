package com.cyvoro.vod.domain.models

/** One slide of the home banner carousel. */
data class HomeBannerModel(
    val id: String,
    val img: String = "",
    val title: String = "",
    val description: String = "",
    val type: String = "",
    val titleEn: String = "",
    val descriptionEn: String = "",
    val bannerType: String = "",
    val categoryId: String = "",
    val videoId: String = "",
    val channelId: String = "",
    val verticalImage: String = "",
    val geoCountries: String = "",
    val geoStatus: String = "",
    val favID: String = "",
    val catIsRadio: String = ""
) : BaseModel()
