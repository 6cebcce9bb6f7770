/*
 * Turns a reset code and new password into a parameter map, filled once at construction.
 */
package com.cyvoro.vod.data.remote.query

data class ResetPasswordQuery(
    val code: String,
    val password: String
) : HashMap<String, Any>() {

    init {
        build()
    }

    private fun build() {
        put("token",code)
        put("password",password)
    }

}
