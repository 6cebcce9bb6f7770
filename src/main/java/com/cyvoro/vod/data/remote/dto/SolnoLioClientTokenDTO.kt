/*
 * Holds a token response that Gson maps from snake_case JSON keys onto nullable camelCase
 * properties.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Unlike the client detail counts, expiresIn arrives as an Int, so it needs no parsing.
 */
data class SolnoLioClientTokenDTO(

    @SerializedName("access_token")
    val accessToken: String?,

    @SerializedName("token_type")
    val tokenType: String?,

    @SerializedName("expires_in")
    val expiresIn: Int?
)
