/*
 * Reports whether a check passed, optionally with an integer message id.
 */
package com.cyvoro.vod.domain.models

data class ValidationResult(
    val successful: Boolean,
    val errorMessageId: Int? = null
)
