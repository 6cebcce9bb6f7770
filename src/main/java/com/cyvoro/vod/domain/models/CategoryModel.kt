package com.cyvoro.vod.domain.models

/** A category (genre or show parent) of the catalogue. */
data class CategoryModel(
    val id: String,
    val titleEn: String,
    val titleAr: String = "",
    val thumbnail: String = "",
    val verticalThumbnail: String = "",
    val cover: String = "",
    val isRadio: String = "",
    val geoCountries: String = "",
    val geoStatus: String = ""
) : BaseModel()
