/*
 * Bundles a user's account details with a success flag and error or success message in one value,
 * so a single object can report either outcome.
 */
package com.cyvoro.vod.domain.models

/**
 * Only characterModel and token are var, so they can change after construction and alter equals
 * and hashCode; the six defaulted strings start empty.
 */
data class UserModel(
    val success: Boolean,
    val id: String,
    val username: String,
    val firstname: String,
    val lastname: String,
    val email: String,
    val mobile: String,
    val gender: String,
    val birthdayFull: String,
    val country: String,
    val province: String = "",
    val ethnicGroup: String = "",
    val verified: String,
    val phoneCode: String,
    var characterModel: CharacterModel? = null,
    var token: String,
    val profiles: List<ProfileModel>,
    val errorMessage: String,
    val successMessage: String = "",
    val reminderID: String = "",
    val verifiedByEmail: String = "",
    val verifiedByMobile: String = "",
)
