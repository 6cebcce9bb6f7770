/*
 * Holds a success flag, two link strings and an error message; extraText may be omitted.
 */
package com.cyvoro.vod.domain.models

data class ShareModel(
    val success: Boolean,
    val fullUrl: String,
    val fullShortenLink: String,
    val errorMessage: String,
    val extraText: String=""
)
