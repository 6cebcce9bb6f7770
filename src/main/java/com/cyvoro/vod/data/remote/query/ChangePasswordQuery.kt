/*
 * Constructing the object fills this map with both passwords and the token, storing the token
 * under the X-API-KEY key.
 */
package com.cyvoro.vod.data.remote.query

import java.util.HashMap

data class ChangePasswordQuery(
    val oldPassword: String,
    val newPassword: String,
    val mainToken: String,
) : HashMap<String, Any>() {

    init {
        build()
    }

    private fun build() {
        put("old_password", oldPassword)
        put("new_password", newPassword)
        put("X-API-KEY", mainToken)
    }

}
