/*
 * Pairs a quality id with two integer ids for its texts.
 */
package com.cyvoro.vod.domain.models

data class VideoQualityModel(
    val id: Int,
    val mainTextID: Int,
    val subTextID: Int,
)
