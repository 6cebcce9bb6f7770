/*
 * Holds one client's account record as plain strings, apart from the postal-address flag, and
 * turns the string balance into a two-decimal figure.
 */
package com.cyvoro.vod.domain.models

import java.util.Locale

data class SolnoLioClientDetailModel(
    val errorCode: String,
    val errorMessage: String,
    val accountNumber: String,
    val email: String,
    val title: String,
    val initials: String,
    val surname: String,
    val productCode: String,
    val tvSets: String,
    val valid: String,
    val balance: String,
    val businessName: String,
    val businessContactPerson: String,
    val physicalAddress: String,
    val postalAddress: String,
    val isPostalSameAsPhysical: Boolean,
    val landlineContactNumber: String,
    val cellContactNumber: String,
    val faxNumber: String
){


    fun getFormatedBalancedOutstanding(): String {
        // Throws NumberFormatException when balance is empty or not numeric.
        val balancedOutstanding = balance.toDouble()
        // Locale.US keeps a dot as the decimal separator, so "1234.5" becomes "1234.50" and
        // "3.456" rounds to "3.46".
        val formatedOutstanding = String.format(Locale.US, "%.2f", balancedOutstanding)
        return formatedOutstanding
    }
}
