/*
 * Describes one subtitle track parsed by Gson; its keys match the attributes of an HTML track
 * element.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class SubtitleDTO(
    @SerializedName("kind")
    val kind: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("srclang")
    val srclang: String?,
    @SerializedName("src")
    val src: String?,
    @SerializedName("default")
    val default: Boolean?
)
