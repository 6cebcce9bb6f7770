/*
 * Carries a non-linear ad response read by Gson: whether an ad was served, its identifiers, its
 * visibility, skip and impression settings, its creatives and the URL lists for impression, click
 * and conversion tracking.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable, so a key absent from the JSON reaches callers as null; creatives
 * nests NonLinearAdsCreativeDTO entries.
 */
data class NonLinearAdsDTO(
    @SerializedName("ad_served")
    val adServed: Boolean?,
    @SerializedName("creative_name")
    val creativeName: String?,
    @SerializedName("ad_type")
    val adType: String?,
    @SerializedName("ad_visibility")
    val adVisibility: Int?,
    @SerializedName("skippable")
    val skippable: Boolean?,
    @SerializedName("skip_offset")
    val skipOffset: Int?,
    @SerializedName("impression_offset")
    val impressionOffset: Int?,
    @SerializedName("placement_id")
    val placementId: Int?,
    @SerializedName("campaign_id")
    val campaignId: Int?,
    @SerializedName("creative_id")
    val creativeId: Int?,
    @SerializedName("creatives")
    val creatives: List<NonLinearAdsCreativeDTO>?,
    @SerializedName("click_url")
    val clickUrl: String?,
    @SerializedName("impression_trackers")
    val impressionTrackers: List<String>?,
    @SerializedName("click_trackers")
    val clickTrackers: List<String>?,
    @SerializedName("conversion_trackers")
    val conversionTrackers: List<String>?,
)
