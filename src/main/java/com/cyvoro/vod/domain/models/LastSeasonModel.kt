/*
 * Season record holding ids, paired season and show titles, an exclusive value and a thumbnail,
 * all strings.
 */
package com.cyvoro.vod.domain.models

data class LastSeasonModel(
    val id: String,
    val titleAr: String,
    val titleEn: String,
    val parentId: String,
    val exclusive: String,
    val showTitleAr: String,
    val showTitleEn: String,
    val thumbnail: String,
)
