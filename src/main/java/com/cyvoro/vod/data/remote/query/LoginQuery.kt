/*
 * Fills itself from its constructor values, since init calls build during construction.
 */
package com.cyvoro.vod.data.remote.query

data class LoginQuery constructor(
    val mobile: String = "",
    val email: String = "",
    val password: String
) : HashMap<String, Any>() {
     init {
         this.build()
     }

    private fun build() {
        // Mobile and email are put only when non-empty, while password always is.
        if(mobile.length > 0) {
            put("mobile", mobile)
        }
        if(email.length > 0) {
            put("email", email)
        }
        put("password", password)
    }
}
