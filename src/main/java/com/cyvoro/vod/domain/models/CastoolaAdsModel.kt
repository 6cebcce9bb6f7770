package com.cyvoro.vod.domain.models

/** A banner ad the ad service served. */
data class CastoolaAdsModel(
    val adServed: Boolean,
    val adType: String = "",
    val title: String = "",
    val description: String = "",
    val creatives: List<CastoolaAdsCreativeModel> = emptyList(),
    val clickUrl: String = "",
    val impressionTrackers: List<String> = emptyList(),
    val clickTrackers: List<String> = emptyList()
)
