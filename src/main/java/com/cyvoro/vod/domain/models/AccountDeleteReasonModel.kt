/*
 * Carries one account-deletion reason as plain string fields, with no logic.
 */
package com.cyvoro.vod.domain.models

data class AccountDeleteReasonModel (
    val id : String,
    val userId : String,
    val reason : String,
    val appId : String,
    val type : String
)
