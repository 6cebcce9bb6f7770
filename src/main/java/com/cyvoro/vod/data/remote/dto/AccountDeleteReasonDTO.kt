package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Every field is nullable, so a response that leaves out any key still parses. Callers must handle
 * null for each value, including the id.
 */
data class AccountDeleteReasonDTO(
    @b_2("id")
    val id: String?,
    @b_2("user_id")
    val userId: String?,
    @b_2("reason")
    val reason: String?,
    @b_2("app_id")
    val appId: String?,
    @b_2("type")
    val type: String?
)
