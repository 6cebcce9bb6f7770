/*
 * Builds an OTP request map that holds either the mobile number or the email, chosen by
 * isMobileSelected.
 */
package com.cyvoro.vod.data.remote.query

data class SendOTPQuery(
    val mobile: String = "",
    val isMobileSelected: Boolean = false,
    val email: String = "",
    val token: String = ""

) : HashMap<String, Any>() {

    init {
        build()
    }

    private fun build() {
        if (isMobileSelected) {
            put("mobile", mobile)
        } else {
            put("email", email)
        }
        // An empty token adds no X-API-KEY entry; any non-empty token adds it.
        if (token.length > 0) {
            put("X-API-KEY", token)
        }
    }
}
