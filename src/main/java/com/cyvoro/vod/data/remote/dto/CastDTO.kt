/*
 * Holds one cast entry that Gson reads from JSON, with Arabic and English names and descriptions,
 * links and a type. It can be used wherever a BaseDTO is expected.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * The thumbnail and trailer fields are typed Any?, so Gson stores whatever JSON value arrives
 * there.
 */
data class CastDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("fullname") val fullName: String?,
    @SerializedName("fullname_en") val fullNameEn: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("description_en") val descriptionEn: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("thumbnail") val thumbnail: Any?,
    @SerializedName("type") val type: String?,
    @SerializedName("short_desc_ar") val shortDescAr: String?,
    @SerializedName("trailer") val trailer: Any?
            ) : BaseDTO()
