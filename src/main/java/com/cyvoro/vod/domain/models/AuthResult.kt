/*
 * Describes an auth outcome; only successful is required, other fields have defaults.
 */
package com.cyvoro.vod.domain.models

data class AuthResult(
    val resultState: AuthResultState = AuthResultState.UNDEFINED,
    val successful: Boolean,
    val errorMessage: String? = null,
    val gameToken: String = ""
) {

}
