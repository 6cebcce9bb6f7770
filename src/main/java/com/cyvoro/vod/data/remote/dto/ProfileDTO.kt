/*
 * Gson maps a JSON user profile onto this immutable data class, matching each quoted JSON key to
 * its camelCase property. Every property is nullable, so callers must handle null for each field,
 * including the nested character object and the token. Properties typed Any? accept whatever JSON
 * type arrives; under Gson's defaults a number becomes a Double and an object becomes a map.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, two instances are equal when all of their fields match, and copy() can
 * replace single fields such as token.
 */
data class ProfileDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("firstname") val firstname: String?,
    @SerializedName("lastname") val lastname: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("birthday") val birthday: String?,
    @SerializedName("birthday_full") val birthdayFull: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("address1") val address1: String?,
    @SerializedName("postcode") val postcode: String?,
    @SerializedName("ip_address") val ipAddress: String?,
    @SerializedName("app_id") val appId: Any?,
    @SerializedName("profile_pic") val profilePic: Any?,
    @SerializedName("character_id") val characterId: String?,
    @SerializedName("channel_user_parent_id") val channelUserParentId: String?,
    @SerializedName("phone_code") val phoneCode: Any?,
    @SerializedName("default_bitrate") val defaultBitrate: String?,
    @SerializedName("language") val language: Any?,
    @SerializedName("kids") val kids: String?,
    @SerializedName("profile_type") val profileType: String?,
    @SerializedName("character") val character: CharacterDTO?,
    @SerializedName("token") val token: String?
)
