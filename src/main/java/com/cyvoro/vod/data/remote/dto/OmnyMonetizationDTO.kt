package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * MidRolls stays untyped; its elements are kept as parsed.
 */
data class OmnyMonetizationDTO(

    @b_2("PreRoll")
    val preRoll: Boolean?,

    @b_2("PostRoll")
    val postRoll: Boolean?,

    @b_2("MidRolls")
    val midRolls: List<Any>?

)
