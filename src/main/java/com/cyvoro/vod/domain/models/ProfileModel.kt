package com.cyvoro.vod.domain.models

/**
 * A sub-profile of the account. profileToken is the token the server hands out for this profile;
 * success and errorMessage carry the outcome when the model is the answer of a profile-token call.
 */
data class ProfileModel(
    val success: Boolean = true,
    val id: String = "",
    val username: String = "",
    val firstname: String = "",
    val lastname: String = "",
    val email: String = "",
    val mobile: String = "",
    val gender: String = "",
    val birthdayFull: String = "",
    val country: String = "",
    val characterId: String = "",
    val kids: String = "",
    val profileType: String = "",
    val characterModel: CharacterModel? = null,
    val profileToken: String = "",
    val errorMessage: String = ""
)
