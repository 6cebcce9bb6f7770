/*
 * Gson maps two JSON audio flags here; a missing key leaves its field null.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class OmnyAudioOptionsDTO(

    @SerializedName("IncludeIntroOutro")
    val includeIntroOutro: Boolean?,

    @SerializedName("AutoLevelAudio")
    val autoLevelAudio: Boolean?



    )
