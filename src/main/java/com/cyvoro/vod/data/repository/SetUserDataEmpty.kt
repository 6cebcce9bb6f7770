package com.cyvoro.vod.data.repository

import app.prefs.MutablePrefs
import app.result.PreferenceKeys

/**
 * Writes a raw empty string, not a converted one, to clear userData.
 */
suspend fun MutablePrefs.setUserDataEmpty() = set(PreferenceKeys.userData, "")
