package com.cyvoro.vod.domain.models

import com.google.gson.annotations.SerializedName

/** One entry of the stored country list, read from its JSON. */
data class Country(
    @SerializedName("country_code") val countryCode: String = "",
    @SerializedName("country_name_en") val countryNameEn: String = "",
    @SerializedName("phone_code") val phoneCode: String = "",
    @SerializedName("flag") val flag: String = ""
)
