/*
 * Carries an access token together with its type and an integer expiresIn lifetime.
 */
package com.cyvoro.vod.domain.models

data class SolnoLioClientTokenModel(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Int
)
