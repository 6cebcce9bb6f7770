package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Every field is nullable, so a missing key and an explicit null read the same. A null tracker
 * list differs from an empty one only in that it must be null-checked before iterating. skipOffset
 * and impressionOffset are bare Ints whose unit is not fixed here.
 */
data class NonLinearAdsDTO(
    @b_2("ad_served")
    val adServed: Boolean?,
    @b_2("creative_name")
    val creativeName: String?,
    @b_2("ad_type")
    val adType: String?,
    @b_2("ad_visibility")
    val adVisibility: Int?,
    @b_2("skippable")
    val skippable: Boolean?,
    @b_2("skip_offset")
    val skipOffset: Int?,
    @b_2("impression_offset")
    val impressionOffset: Int?,
    @b_2("placement_id")
    val placementId: Int?,
    @b_2("campaign_id")
    val campaignId: Int?,
    @b_2("creative_id")
    val creativeId: Int?,
    @b_2("creatives")
    val creatives: List<NonLinearAdsCreativeDTO>?,
    @b_2("click_url")
    val clickUrl: String?,
    @b_2("impression_trackers")
    val impressionTrackers: List<String>?,
    @b_2("click_trackers")
    val clickTrackers: List<String>?,
    @b_2("conversion_trackers")
    val conversionTrackers: List<String>?,
)
