package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Every field is nullable, so a response that leaves out any key still maps to this class. The
 * Any? fields keep whatever JSON type the server sends, so callers must check the type before use.
 * The annotation arguments are the wire key names, so renaming a property never changes the
 * mapping.
 */
data class ProfileDTO(
    @b_2("id") val id: String?,
    @b_2("username") val username: String?,
    @b_2("firstname") val firstname: String?,
    @b_2("lastname") val lastname: String?,
    @b_2("email") val email: String?,
    @b_2("mobile") val mobile: String?,
    @b_2("gender") val gender: String?,
    @b_2("birthday") val birthday: String?,
    @b_2("birthday_full") val birthdayFull: String?,
    @b_2("country") val country: String?,
    @b_2("city") val city: String?,
    @b_2("address") val address: String?,
    @b_2("address1") val address1: String?,
    @b_2("postcode") val postcode: String?,
    @b_2("ip_address") val ipAddress: String?,
    @b_2("app_id") val appId: Any?,
    @b_2("profile_pic") val profilePic: Any?,
    @b_2("character_id") val characterId: String?,
    @b_2("channel_user_parent_id") val channelUserParentId: String?,
    @b_2("phone_code") val phoneCode: Any?,
    @b_2("default_bitrate") val defaultBitrate: String?,
    @b_2("language") val language: Any?,
    @b_2("kids") val kids: String?,
    @b_2("profile_type") val profileType: String?,
    @b_2("character") val character: CharacterDTO?,
    @b_2("token") val token: String?
)
