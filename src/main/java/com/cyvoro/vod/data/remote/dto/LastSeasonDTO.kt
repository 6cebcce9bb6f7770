package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Every field is nullable. The exclusive flag and parent_id stay raw strings, and the show titles
 * are carried alongside the season titles.
 */
data class LastSeasonDTO(
    @b_2("id")
    val id: String?,
    @b_2("title_ar")
    val titleAr: String?,
    @b_2("title_en")
    val titleEn: String?,
    @b_2("parent_id")
    val parentId: String?,
    @b_2("exclusive")
    val exclusive: String?,
    @b_2("show_title_ar")
    val showTitleAr: String?,
    @b_2("show_title_en")
    val showTitleEn: String?,
    @b_2("thumbnail")
    val thumbnail: String?
)
