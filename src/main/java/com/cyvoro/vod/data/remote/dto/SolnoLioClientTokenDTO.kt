package com.cyvoro.vod.data.remote.dto

import json.JsonName

/**
 * expiresIn is nullable, so a missing expires_in gives null rather than zero.
 */
data class SolnoLioClientTokenDTO(

    @JsonName("access_token")
    val accessToken: String?,

    @JsonName("token_type")
    val tokenType: String?,

    @JsonName("expires_in")
    val expiresIn: Int?
)
