package com.cyvoro.vod.data.remote.dto

import jsonmapping.JsonKey

/**
 * Every field is nullable, so a payload that leaves a key out still maps; nothing here checks
 * which keys must be present. Fields typed Any? take whatever JSON value arrives and must be cast
 * by the reader. Flags such as verified and kids are Strings, not Boolean, so compare them as
 * text. errorMessage has no JsonKey and defaults to null, so it is not bound to a response key and
 * can be set without the other fields.
 */
data class UserDataDTO(
    @field:JsonKey("id")
    val id: String?,
    @field:JsonKey("username")
    val username: String?,
    @field:JsonKey("firstname")
    val firstname: String?,
    @field:JsonKey("lastname")
    val lastname: String?,
    @field:JsonKey("email")
    val email: String?,
    @field:JsonKey("mobile")
    val mobile: String?,
    @field:JsonKey("gender")
    val gender: String?,
    @field:JsonKey("birthday")
    val birthday: String?,
    @field:JsonKey("birthday_full")
    val birthdayFull: String?,
    @field:JsonKey("country")
    val country: String?,
    @field:JsonKey("country_code")
    val countryCode: String?,
    @field:JsonKey("city")
    val city: String?,
    @field:JsonKey("address")
    val address: String?,
    @field:JsonKey("address1")
    val address1: String?,
    @field:JsonKey("postcode")
    val postcode: String?,
    @field:JsonKey("ip_address")
    val ipAddress: String?,
    @field:JsonKey("app_id")
    val appId: Any?,
    @field:JsonKey("profile_pic")
    val profilePic: Any?,
    @field:JsonKey("character_id")
    val characterId: Any?,
    @field:JsonKey("channel_user_parent_id")
    val channelUserParentId: Any?,
    @field:JsonKey("phone_code")
    val phoneCode: String?,
    @field:JsonKey("default_bitrate")
    val defaultBitrate: Any?,
    @field:JsonKey("creation_source")
    val creationSource: String?,
    @field:JsonKey("verified")
    val verified: String?,
    @field:JsonKey("email_verified_at")
    val emailVerifiedAt: Any?,
    @field:JsonKey("token")
    val token: String?,
    @field:JsonKey("profile_type")
    val profileType: String?,
    @field:JsonKey("reminder_id")
    val reminderId: String?,
    @field:JsonKey("kids")
    val kids: String?,
    @field:JsonKey("ethnic_group")
    val ethnicGroup: String?,
    @field:JsonKey("verified_by_mobile")
    val verifiedByMobile: String?,
    @field:JsonKey("verified_by_email")
    val verifiedByEmail: String?,
    @field:JsonKey("profiles")
    val profiles: List<ProfileDTO>?,
    val errorMessage: String? = null
)
