package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * The version and code fields are strings, not numbers, so callers must parse them before
 * comparing. The appId field is typed Any? because its JSON type is not fixed here.
 */
data class AppVersionDTO(
    @b_2("id")
    val id: String?,
    @b_2("user_id")
    val userId: String?,
    @b_2("app_id")
    val appId: Any?,
    @b_2("android")
    val android: String?,
    @b_2("android_code")
    val androidCode: String?,
    @b_2("ios")
    val ios: String?,
    @b_2("apple_tv")
    val appleTv: String?,
    @b_2("android_tv")
    val androidTv: String?,
    @b_2("android_tv_code")
    val androidTvCode: String?,
    @b_2("dismiss")
    val dismiss: String?,
    @b_2("samsung")
    val samsung: String?,
    @b_2("lg")
    val lg: String?,
    @b_2("huawei")
    val huawei: String?,
    @b_2("huawei_tv")
    val huaweiTv: String?,
    @b_2("firetv")
    val firetv: String?
)
