package com.cyvoro.vod.domain.models

/** One audio clip of a radio show's podcast feed. */
data class OmnyClipModel(
    val id: String,
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val audioUrl: String = "",
    val durationSeconds: Double = 0.0,
    val publishedUtc: String = ""
)
