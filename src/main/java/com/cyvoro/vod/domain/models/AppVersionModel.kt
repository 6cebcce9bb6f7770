/*
 * Holds three per-platform integer version codes and a string named dismiss.
 */
package com.cyvoro.vod.domain.models

data class AppVersionModel(
    val androidCode: Int,
    val androidTvCode: Int,
    val huaweiCode: Int,
    val dismiss: String
)
