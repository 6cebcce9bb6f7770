/*
 * Stores the mobile-login switch under ENABLE_MOBILE_LOGIN as a plain Boolean, without passing it
 * through any codec.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys

internal fun MutablePreferences.setMobileLoginModeEdit(enableMobileLogin: Boolean) {
    this[PreferenceKeys.ENABLE_MOBILE_LOGIN] = enableMobileLogin
}
