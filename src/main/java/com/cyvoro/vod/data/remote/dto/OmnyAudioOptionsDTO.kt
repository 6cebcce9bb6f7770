package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Every field is nullable, so an absent JSON key yields null.
 */
data class OmnyAudioOptionsDTO(

    @b_2("IncludeIntroOutro")
    val includeIntroOutro: Boolean?,

    @b_2("AutoLevelAudio")
    val autoLevelAudio: Boolean?



    )
