/*
 * Declares a single constant, so every AuthResultState value is UNDEFINED.
 */
package com.cyvoro.vod.domain.models

/** The state an AuthResult starts in until a screen sets another. */
enum class AuthResultState {
    UNDEFINED
}
