/*
 * Construction fills the map with the OTP, one contact field and, only when non-empty, the token
 * under X-API-KEY.
 */
package com.cyvoro.vod.data.remote.query

import java.util.HashMap

data class CheckOTPQuery(
    val otp: String,
    val mobile: String = "",
    val email: String = "",
    val token: String = "",
    val isMobileModeOn: Boolean = false,
) : HashMap<String, Any>() {

    init {
        build()
    }

    private fun build() {
        put("otp", otp)

        // With the flag on, mobile is sent; with it off, email is sent, even if it is empty.
        val key = if (isMobileModeOn) "mobile" else "email"
        val value = if (isMobileModeOn) mobile else email

        put(key, value)

        if (token.isNotEmpty())
            put("X-API-KEY", token)
    }

}
