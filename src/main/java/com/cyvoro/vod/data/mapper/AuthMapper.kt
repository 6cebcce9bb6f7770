/*
 * Maps the server's user, profile, character and download answers to domain models, turning each
 * missing text into "". It also builds fixed failure models for calls that got no answer body. A
 * UserDTO's data field holds JSON, which is parsed again with Gson into a UserDataDTO before its
 * fields are read.
 */
package com.cyvoro.vod.data.mapper

import com.cyvoro.vod.data.remote.dto.CharacterDTO
import com.cyvoro.vod.data.remote.dto.DownloadDTO
import com.cyvoro.vod.data.remote.dto.ProfileDTO
import com.cyvoro.vod.data.remote.dto.UserDTO
import com.cyvoro.vod.data.remote.dto.UserDataDTO
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.CharacterModel
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import com.google.gson.Gson

/** The error text the server sends when a token is no longer valid; callers look for it. */
const val INVALID_TOKEN = "INVALID_TOKEN"

/** success comes as text: "true" (or "1") is a success. */
private fun UserDTO.isSuccess() = success.equals("true", ignoreCase = true) || success == "1"

/** The server's error, else its detail lines, else "". */
private fun UserDTO.errorText() = error ?: details?.joinToString("\n") ?: ""

/**
 * Account fields come from the nested user, while success and both messages come from the outer
 * DTO. The token falls back to the outer one when the nested token is null, and city is stored as
 * province.
 */
fun UserDTO.toUserModel(): UserModel {
    // A null data leaves every account field "" and the profile list empty; a new Gson is made on
    // each call.
    val user = data?.let { Gson().fromJson(it, UserDataDTO::class.java) }
    return UserModel(
        success = isSuccess(),
        id = user?.id.orEmpty(),
        username = user?.username.orEmpty(),
        firstname = user?.firstname.orEmpty(),
        lastname = user?.lastname.orEmpty(),
        email = user?.email.orEmpty(),
        mobile = user?.mobile.orEmpty(),
        gender = user?.gender.orEmpty(),
        birthdayFull = user?.birthdayFull.orEmpty(),
        country = user?.country.orEmpty(),
        province = user?.city.orEmpty(),
        ethnicGroup = user?.ethnicGroup.orEmpty(),
        verified = user?.verified.orEmpty(),
        phoneCode = user?.phoneCode.orEmpty(),
        token = user?.token ?: token.orEmpty(),
        profiles = user?.profiles.orEmpty().map { it.toProfileModel() },
        errorMessage = errorText(),
        successMessage = message.orEmpty(),
        reminderID = user?.reminderId.orEmpty(),
        verifiedByEmail = user?.verifiedByEmail.orEmpty(),
        verifiedByMobile = user?.verifiedByMobile.orEmpty(),
    )
}

/**
 * Skips the nested data: gameToken is the outer token.
 */
fun UserDTO.toAuthResult(): AuthResult =
    AuthResult(successful = isSuccess(), errorMessage = errorText(), gameToken = token.orEmpty())

/**
 * Success means no error message, so a null error and an empty one both count as success.
 */
fun DownloadDTO.toAuthResult(): AuthResult =
    AuthResult(successful = errorMessage.isNullOrEmpty(), errorMessage = errorMessage.orEmpty())

/**
 * The defaults build a successful profile; pass success false and a message for a failed one. A
 * missing character stays null.
 */
fun ProfileDTO.toProfileModel(success: Boolean = true, errorMessage: String = ""): ProfileModel =
    ProfileModel(
        success = success,
        id = id.orEmpty(),
        username = username.orEmpty(),
        firstname = firstname.orEmpty(),
        lastname = lastname.orEmpty(),
        email = email.orEmpty(),
        mobile = mobile.orEmpty(),
        gender = gender.orEmpty(),
        birthdayFull = birthdayFull.orEmpty(),
        country = country.orEmpty(),
        characterId = characterId.orEmpty(),
        kids = kids.orEmpty(),
        profileType = profileType.orEmpty(),
        characterModel = character?.toCharacterModel(),
        profileToken = token.orEmpty(),
        errorMessage = errorMessage,
    )

fun CharacterDTO.toCharacterModel(): CharacterModel =
    CharacterModel(
        id = id.orEmpty(),
        fullname = fullname.orEmpty(),
        fullnameEn = fullnameEn.orEmpty(),
        icon = icon.orEmpty(),
        thumbnail = thumbnail.orEmpty(),
        castColor = castColor.orEmpty(),
    )

/** What a call that got no answer body stands for: the session's token was refused. */
fun forInvalidTokenResponseAuthResult(): AuthResult =
    AuthResult(successful = false, errorMessage = INVALID_TOKEN)

/**
 * The same blank user as forRegisterResponse, but carrying INVALID_TOKEN, so callers can tell the
 * two apart.
 */
fun forInvalidTokenResponse(): UserModel = emptyUser(INVALID_TOKEN)

/**
 * Fields not named here take ProfileModel's defaults.
 */
fun forInvalidProfileTokenResponse(): ProfileModel =
    ProfileModel(success = false, errorMessage = INVALID_TOKEN)

/** A registration or profile update that got no answer body. */
fun forRegisterResponse(): UserModel = emptyUser("")

/**
 * Fields not named here, such as province, reminderID and successMessage, take UserModel's
 * defaults.
 */
private fun emptyUser(error: String) = UserModel(
    success = false, id = "", username = "", firstname = "", lastname = "", email = "", mobile = "",
    gender = "", birthdayFull = "", country = "", verified = "", phoneCode = "", token = "",
    profiles = emptyList(), errorMessage = error,
)
