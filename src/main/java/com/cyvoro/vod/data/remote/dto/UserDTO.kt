package com.cyvoro.vod.data.remote.dto

import com.google.gson.JsonObject

import com.google.gson.annotations.SerializedName

/**
 * success is a string, not a boolean, and data is kept as a JsonObject, so callers read its fields
 * themselves.
 */
data class UserDTO(
    @SerializedName("success")
    val success: String?,
    @SerializedName("data")
    val data: JsonObject?,
    @SerializedName("error")
    val error: String?,
    @SerializedName("details")
    val details: List<String>?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("token")
    val token: String?
)
