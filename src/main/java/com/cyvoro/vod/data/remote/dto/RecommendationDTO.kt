/*
 * Gson fills one recommendation section: two title strings and a list of ShowDTO entries, each
 * possibly null.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class RecommendationDTO(
    @SerializedName("section_title") val sectionTitle: String?,
    @SerializedName("section_title_en") val sectionTitleEn: String?,
    @SerializedName("shows") val showList: List<ShowDTO>?
)
