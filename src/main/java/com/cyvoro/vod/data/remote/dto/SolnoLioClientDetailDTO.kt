package com.cyvoro.vod.data.remote.dto

import com.google.gson.JsonObject

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a response missing any key still maps without failing.
 * Numeric-looking values such as tvSets, valid and balance stay strings here and need parsing
 * before arithmetic. The two addresses are kept as JsonObject rather than a typed class.
 */
data class SolnoLioClientDetailDTO(

    @SerializedName("accountNumber")
    val accountNumber: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("initials")
    val initials: String?,

    @SerializedName("surname")
    val surname: String?,

    @SerializedName("productCode")
    val productCode: String?,

    @SerializedName("tvSets")
    val tvSets: String?,

    @SerializedName("valid")
    val valid: String?,

    @SerializedName("balance")
    val balance: String?,

    @SerializedName("businessName")
    val businessName: String?,

    @SerializedName("businessContactPerson")
    val businessContactPerson: String?,

    @SerializedName("physicalAddress")
    val physicalAddress: JsonObject?,

    @SerializedName("postalAddress")
    val postalAddress: JsonObject?,

    @SerializedName("isPostalSameAsPhysical")
    val isPostalSameAsPhysical: Boolean?,

    @SerializedName("landlineContactNumber")
    val landlineContactNumber: String?,

    @SerializedName("cellContactNumber")
    val cellContactNumber: String?,

    @SerializedName("faxNumber")
    val faxNumber: String?
)
