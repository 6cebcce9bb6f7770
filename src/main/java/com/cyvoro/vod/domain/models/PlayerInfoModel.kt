package com.cyvoro.vod.domain.models

/** The player settings a channel or video carries: watermark and episode thresholds. */
data class PlayerInfoModel(
    val watermarkLogo: String = "",
    val watermarkPosition: String = "",
    val nextEpisodePercent: String = "",
    val skipIntroAfter: String = ""
)
