/*
 * Immutable holder for one season's fields, all non-null strings; as a data class it compares,
 * hashes and copies by every field.
 */
package com.cyvoro.vod.domain.models

data class SeasonModel(
    val id: String,
    val titleAr: String,
    val titleEn: String,
    val shortTitleAr: String,
    val shortTitleEn: String,
    val descriptionAr: String,
    val descriptionEn: String,
    val alias: String,
    val tags: String,
    val parentId: String,
    val parentalGuide: String,
    val displayResolution: String,
    val productionYear: String
)
