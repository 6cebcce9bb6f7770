/*
 * Describes one creative of a non-linear ad as read by Gson: its creative URL, orientation, width
 * and height.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Width and height are nullable, so an absent key gives null.
 */
data class NonLinearAdsCreativeDTO(
    @SerializedName("creative_url")
    val creativeUrl: String?,
    @SerializedName("orientation")
    val orientation: String?,
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?
)
