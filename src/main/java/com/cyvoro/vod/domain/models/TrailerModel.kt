/*
 * Describes one trailer by id, image, titleAR and titleEN, duration, category and channel ids and
 * playback URL.
 */
package com.cyvoro.vod.domain.models

data class TrailerModel(
    val id: String,
    val img: String,
    val titleAR: String,
    val titleEN: String,
    val duration: String,
    val categoryID: String,
    val channelID: String,
    val playbackUrl: String
)
