/*
 * Holds one user's account record as parsed by Gson from a remote JSON response. Each property
 * carries a field-level SerializedName, so snake_case keys such as "birthday_full" fill camelCase
 * properties such as birthdayFull. The nested profiles list is parsed into ProfileDTO items.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key that is missing or null in the JSON leaves that property
 * null rather than failing the parse. Properties typed Any? keep whatever Gson builds for their
 * JSON value, for example a Double for a number or a map for an object. errorMessage has no
 * annotation, so Gson matches it only by the key "errorMessage".
 */
data class UserDataDTO(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("username")
    val username: String?,
    @field:SerializedName("firstname")
    val firstname: String?,
    @field:SerializedName("lastname")
    val lastname: String?,
    @field:SerializedName("email")
    val email: String?,
    @field:SerializedName("mobile")
    val mobile: String?,
    @field:SerializedName("gender")
    val gender: String?,
    @field:SerializedName("birthday")
    val birthday: String?,
    @field:SerializedName("birthday_full")
    val birthdayFull: String?,
    @field:SerializedName("country")
    val country: String?,
    @field:SerializedName("country_code")
    val countryCode: String?,
    @field:SerializedName("city")
    val city: String?,
    @field:SerializedName("address")
    val address: String?,
    @field:SerializedName("address1")
    val address1: String?,
    @field:SerializedName("postcode")
    val postcode: String?,
    @field:SerializedName("ip_address")
    val ipAddress: String?,
    @field:SerializedName("app_id")
    val appId: Any?,
    @field:SerializedName("profile_pic")
    val profilePic: Any?,
    @field:SerializedName("character_id")
    val characterId: Any?,
    @field:SerializedName("channel_user_parent_id")
    val channelUserParentId: Any?,
    @field:SerializedName("phone_code")
    val phoneCode: String?,
    @field:SerializedName("default_bitrate")
    val defaultBitrate: Any?,
    @field:SerializedName("creation_source")
    val creationSource: String?,
    @field:SerializedName("verified")
    val verified: String?,
    @field:SerializedName("email_verified_at")
    val emailVerifiedAt: Any?,
    @field:SerializedName("token")
    val token: String?,
    @field:SerializedName("profile_type")
    val profileType: String?,
    @field:SerializedName("reminder_id")
    val reminderId: String?,
    @field:SerializedName("kids")
    val kids: String?,
    @field:SerializedName("ethnic_group")
    val ethnicGroup: String?,
    @field:SerializedName("verified_by_mobile")
    val verifiedByMobile: String?,
    @field:SerializedName("verified_by_email")
    val verifiedByEmail: String?,
    @field:SerializedName("profiles")
    val profiles: List<ProfileDTO>?,
    val errorMessage: String? = null
)
