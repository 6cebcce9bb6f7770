/*
 * Packs profile fields into a map keyed by snake_case request names, filling it once from the
 * constructor values during initialization.
 */
package com.cyvoro.vod.data.remote.query

data class UpdateMainProfileQuery(
    val firstname: String,
    val lastname: String,
    val username: String,
    val email: String,
    val phoneCode: String,
    val mobile: String,
    val otp: String,
    val countryCode: String,
    val country: String,
    val gender: String,
    val birthdayFull: String,
    val emptyEmail: String = "yes",
    val province:String = "",
    val ethnicGroup: String = "",
    val mainToken: String,
    val registerWithMobile: Boolean = false
) : HashMap<String, Any>() {
    /**
     * Runs after the primary-constructor properties are assigned, so build sees their final
     * values; later edits to the map leave the properties unchanged.
     */
    init {
        build()
    }
    private fun build() {
        this["firstname"] = firstname
        this["lastname"] = lastname
        this["username"] = username
        this["phone_code"] = phoneCode
        this["mobile"] = mobile
        this["email"] = email
        this["otp"] = otp
        this["country_code"] = countryCode
        this["country"] = country
        // The province value is stored under the city key.
        this["city"] = province
        this["gender"] = gender
        this["ethnic_group"] = ethnicGroup
        this["birthday_full"] = birthdayFull
        this["empty_email"] = emptyEmail
        // The token is sent as an ordinary map entry named X-API-KEY.
        this["X-API-KEY"] = mainToken
    }
}
