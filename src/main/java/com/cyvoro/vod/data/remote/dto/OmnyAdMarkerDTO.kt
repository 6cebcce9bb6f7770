package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * These keys are capitalised, unlike the snake_case keys elsewhere. Offset arrives as a string and
 * must be parsed before any arithmetic.
 */
data class OmnyAdMarkerDTO(
    @b_2("Offset")
    val offset: String?,
    @b_2("MaxNumberOfAds")
    val maxNumberOfAds: Int?,
    @b_2("AdMarkerType")
    val adMarkerType: String?
)
