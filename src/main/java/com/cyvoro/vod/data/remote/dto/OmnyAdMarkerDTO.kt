/*
 * Holds one ad marker read by Gson from PascalCase JSON keys.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Offset stays a string and is not parsed into a number here.
 */
data class OmnyAdMarkerDTO(
    @SerializedName("Offset")
    val offset: String?,
    @SerializedName("MaxNumberOfAds")
    val maxNumberOfAds: Int?,
    @SerializedName("AdMarkerType")
    val adMarkerType: String?
)
