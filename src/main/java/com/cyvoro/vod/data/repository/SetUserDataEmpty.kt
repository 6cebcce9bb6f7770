/*
 * Clears USER_DATA to an empty string, stored directly rather than codec-transformed.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys

suspend fun MutablePreferences.setUserDataEmpty() = set(PreferenceKeys.USER_DATA, "")
