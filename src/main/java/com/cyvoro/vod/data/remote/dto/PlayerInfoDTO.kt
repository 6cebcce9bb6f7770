/*
 * Gson fills four player settings from JSON, each as a nullable String left null when its key is
 * missing.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class PlayerInfoDTO(

    @SerializedName("logo")
    val logo: String?,

    @SerializedName("position")
    val position: String?,

    @SerializedName("next_episode_percent")
    val nextEpisodePercent: String?,

    @SerializedName("skip_intro_after")
    val skipIntroAfter: String?
)
