/*
 * Gson maps ad placement JSON into nullable fields.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

data class OmnyMonetizationDTO(

    @SerializedName("PreRoll")
    val preRoll: Boolean?,

    @SerializedName("PostRoll")
    val postRoll: Boolean?,

    @SerializedName("MidRolls")
    val midRolls: List<Any>?

)
