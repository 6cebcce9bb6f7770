/*
 * Holds remote catch-up results as VideoDTO lists grouped under string keys.
 */
package com.cyvoro.vod.data.remote.dto

data class CatchupDTO(
    val items: Map<String, List<VideoDTO>>
)
