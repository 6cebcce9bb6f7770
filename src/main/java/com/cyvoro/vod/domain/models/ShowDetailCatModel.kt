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
    var favID: String = "",
    /** The Omny program whose clips a radio show lists. */
    val metaKeywords: String = "",
    val vip: String = "",
    val needCompleteAccount: String = ""
)
