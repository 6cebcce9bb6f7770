/*
 * Fills itself from its constructor values during init, so its entries exist as soon as the object
 * is created.
 */
package com.cyvoro.vod.data.remote.query

data class ForgotPasswordQuery(
    val mobile : String = "",
    val email : String = "",
    val needOTP : String = "yes",
    val skipSendingEmail: String = "yes",
) : HashMap<String, Any>() {

    init {
        build()
    }

    private fun build(){

        if (mobile.isNotEmpty()){

            this["mobile"] = mobile
        }
        // The two flags are added only with email, and when both contacts are empty the map stays
        // empty.
        if (email.isNotEmpty()){

            this["email"] = email
            this["skip_sending_email"] = skipSendingEmail
            this["need_otp"] = needOTP
        }
    }
}
