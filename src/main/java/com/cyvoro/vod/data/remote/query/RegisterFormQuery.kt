/*
 * Packs the registration form fields into itself as a string-keyed map once, during construction,
 * using snake_case keys and a fixed creation_source value.
 */
package com.cyvoro.vod.data.remote.query

data class RegisterFormQuery(
    val firstname: String,
    val lastname: String,
    val email: String,
    val phoneCode: String,
    val mobile: String,
    val otp: String,
    val password: String,
    val countryCode: String,
    val country: String,
    val gender: String,
    val birthdayFull: String,
    val province: String = "",
    val ethnicGroup: String = "",

    val registerWithMobile: Boolean = false

) : HashMap<String, Any>(){

    init {
        build()
    }

    private fun build() {
        // When registerWithMobile is set, the mobile number is the username and only phone_code
        // and mobile are added. Otherwise email is the username and is added on its own.
        this["username"] = if(registerWithMobile) mobile else email
        this["firstname"] = firstname
        this["lastname"] = lastname
        if(registerWithMobile) {
            this["phone_code"] = phoneCode
            this["mobile"] = mobile
        } else {
            this["email"] = email
        }
        this["otp"] = otp
        this["password"] = password
        this["country"] = country
        // The province value is sent under the city key.
        this["city"] = province
        this["gender"] = gender
        this["ethnic_group"] = ethnicGroup
        this["birthday_full"] = birthdayFull
        this["creation_source"] = "android"
    }
}
