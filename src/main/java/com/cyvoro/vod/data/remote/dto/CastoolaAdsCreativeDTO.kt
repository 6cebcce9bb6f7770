/*
 * Describes one ad creative asset: its URL, orientation label, width and height, each null when
 * the JSON omits it.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CastoolaAdsCreativeDTO(
    @SerializedName("creative_url")
    val creativeUrl: String?,
    @SerializedName("orientation")
    val orientation: String?,
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?
)
