package com.cyvoro.vod.domain.models

/** One image of a banner ad. */
data class CastoolaAdsCreativeModel(
    val creativeUrl: String,
    val orientation: String = "",
    val width: Int = 0,
    val height: Int = 0
)
