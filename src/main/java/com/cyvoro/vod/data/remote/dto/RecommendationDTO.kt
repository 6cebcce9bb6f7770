package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * A missing "shows" key gives a null list, not an empty one.
 */
data class RecommendationDTO(
    @b_2("section_title") val sectionTitle: String?,
    @b_2("section_title_en") val sectionTitleEn: String?,
    @b_2("shows") val showList: List<ShowDTO>?
)
