/*
 * Gson fills this from a JSON response with one nullable String per platform key, including
 * separate code fields for Android and Android TV.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Because appId is Any?, Gson yields a Double for a JSON number, a String for text, or a map for
 * an object.
 */
data class AppVersionDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("app_id")
    val appId: Any?,
    @SerializedName("android")
    val android: String?,
    @SerializedName("android_code")
    val androidCode: String?,
    @SerializedName("ios")
    val ios: String?,
    @SerializedName("apple_tv")
    val appleTv: String?,
    @SerializedName("android_tv")
    val androidTv: String?,
    @SerializedName("android_tv_code")
    val androidTvCode: String?,
    @SerializedName("dismiss")
    val dismiss: String?,
    @SerializedName("samsung")
    val samsung: String?,
    @SerializedName("lg")
    val lg: String?,
    @SerializedName("huawei")
    val huawei: String?,
    @SerializedName("huawei_tv")
    val huaweiTv: String?,
    @SerializedName("firetv")
    val firetv: String?
)
