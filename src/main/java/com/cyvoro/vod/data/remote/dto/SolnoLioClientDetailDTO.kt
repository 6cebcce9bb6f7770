package com.cyvoro.vod.data.remote.dto

import com.google.gson.m_2

import json.JsonName

/**
 * Every field is nullable, so a response missing any key still maps without failing.
 * Numeric-looking values such as tvSets, valid and balance stay strings here and need parsing
 * before arithmetic. The two addresses are kept as m_2 rather than a typed class.
 */
data class SolnoLioClientDetailDTO(

    @JsonName("accountNumber")
    val accountNumber: String?,

    @JsonName("email")
    val email: String?,

    @JsonName("title")
    val title: String?,

    @JsonName("initials")
    val initials: String?,

    @JsonName("surname")
    val surname: String?,

    @JsonName("productCode")
    val productCode: String?,

    @JsonName("tvSets")
    val tvSets: String?,

    @JsonName("valid")
    val valid: String?,

    @JsonName("balance")
    val balance: String?,

    @JsonName("businessName")
    val businessName: String?,

    @JsonName("businessContactPerson")
    val businessContactPerson: String?,

    @JsonName("physicalAddress")
    val physicalAddress: m_2?,

    @JsonName("postalAddress")
    val postalAddress: m_2?,

    @JsonName("isPostalSameAsPhysical")
    val isPostalSameAsPhysical: Boolean?,

    @JsonName("landlineContactNumber")
    val landlineContactNumber: String?,

    @JsonName("cellContactNumber")
    val cellContactNumber: String?,

    @JsonName("faxNumber")
    val faxNumber: String?
)
