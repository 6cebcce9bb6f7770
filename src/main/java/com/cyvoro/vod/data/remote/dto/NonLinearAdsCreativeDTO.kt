package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Width and height are nullable, so size a creative only when both are present. Orientation is
 * free text, not an enum.
 */
data class NonLinearAdsCreativeDTO(
    @b_2("creative_url")
    val creativeUrl: String?,
    @b_2("orientation")
    val orientation: String?,
    @b_2("width")
    val width: Int?,
    @b_2("height")
    val height: Int?
)
