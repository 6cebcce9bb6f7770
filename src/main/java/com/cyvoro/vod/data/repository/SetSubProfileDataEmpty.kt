package com.cyvoro.vod.data.repository

import app.prefs.MutablePrefs
import app.result.PreferenceKeys

/**
 * Writes a raw empty string, not a converted one, to clear profileData.
 */
suspend fun MutablePrefs.setSubProfileDataEmpty() = set(PreferenceKeys.profileData, "")
