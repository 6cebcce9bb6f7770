/*
 * Holds the identity and account fields for a client detail request, serialized with Gson under
 * the names given in each annotation.
 */
package com.cyvoro.vod.data.remote.query

import com.google.gson.annotations.SerializedName

/**
 * Each serialized name matches its property name, so the JSON keys stay stable even if the
 * properties are renamed.
 */
data class SolnoLioClientDetailQuery(
    @SerializedName("accountNumber") val accountNumber : String = "",
    @SerializedName("businessRegistrationNumber") val businessRegistrationNumber : String ="",
    @SerializedName("dealerNumber") val dealerNumber : String = "YOUR_DEALER_NUMBER",
    @SerializedName("passportNumber") val passportNumber : String = "",
    @SerializedName("saIdNumber") val saIdNumber : String = "",
    @SerializedName("productCode") val productCode : String = "",
    @SerializedName("easyPayNumber") val easyPayNumber : String = "0"
)
