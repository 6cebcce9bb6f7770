package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Percent and offset arrive as strings; callers must parse them.
 */
data class PlayerInfoDTO(

    @b_2("logo")
    val logo: String?,

    @b_2("position")
    val position: String?,

    @b_2("next_episode_percent")
    val nextEpisodePercent: String?,

    @b_2("skip_intro_after")
    val skipIntroAfter: String?
)
