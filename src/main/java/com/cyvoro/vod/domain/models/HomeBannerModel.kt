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
    var favID: String = "",
    val catIsRadio: String = "",
    /** The link an external-link or ad banner opens. */
    val url: String = "",
    /** The banner's trailer; a banner without one moves on to the last page (BannerTrailerLauncher). */
    val trailerModel: TrailerModel? = null,
) : BaseModel()
