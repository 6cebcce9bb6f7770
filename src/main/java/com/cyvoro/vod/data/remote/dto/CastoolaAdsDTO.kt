/*
 * Carries one ad response parsed by Gson: whether an ad was served, its skip and impression
 * offsets and its placement, campaign and creative ids. It also holds a list of
 * CastoolaAdsCreativeDTO assets and tracker string lists for impressions, clicks and conversions.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * No field has a default and all are nullable, so callers must handle null for every flag, offset
 * and list, adServed and skippable included.
 */
data class CastoolaAdsDTO(
    @SerializedName("ad_served") val adServed: Boolean?,
    @SerializedName("ad_type") val adType: String?,
    @SerializedName("ad_visibility") val adVisibility: Int?,
    @SerializedName("skippable") val skippable: Boolean?,
    @SerializedName("skip_offset") val skipOffset: Int?,
    @SerializedName("impression_offset") val impressionOffset: Int?,
    @SerializedName("placement_id") val placementId: Int?,
    @SerializedName("campaign_id") val campaignId: Int?,
    @SerializedName("creative_id") val creativeId: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("creatives") val creatives: List<CastoolaAdsCreativeDTO>?,
    @SerializedName("click_url") val clickUrl: String?,
    @SerializedName("impression_trackers") val impressionTrackers: List<String>?,
    @SerializedName("click_trackers") val clickTrackers: List<String>?,
    @SerializedName("conversion_trackers") val conversionTrackers: List<String>?
)
