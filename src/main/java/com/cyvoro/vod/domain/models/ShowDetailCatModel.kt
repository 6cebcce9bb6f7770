package com.cyvoro.vod.domain.models

/** The show (category) part of a show detail answer. */
data class ShowDetailCatModel(
    val id: String,
    val titleAr: String = "",
    val titleEn: String = "",
    val descriptionAr: String = "",
    val descriptionEn: String = "",
    val cover: String = "",
    val thumbnail: String = "",
    val verticalThumbnail: String = "",
    val displayResolution: String = "",
    val parentalGuide: String = "",
    val productionYear: String = "",
    val geoCountries: String = "",
    val geoStatus: String = "",
    val isRadio: String = "",
    val favID: String = ""
)
