/*
 * Gson maps the JSON keys named in each annotation onto these fields; all are nullable Strings, so
 * absent keys become null.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class AccountDeleteReasonDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("app_id")
    val appId: String?,
    @SerializedName("type")
    val type: String?
)
