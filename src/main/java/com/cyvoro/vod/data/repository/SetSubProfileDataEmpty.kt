/*
 * Clears PROFILE_DATA by writing an empty string, without the codec step.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys

suspend fun MutablePreferences.setSubProfileDataEmpty() = set(PreferenceKeys.PROFILE_DATA, "")
