package com.cyvoro.vod.data.repository

import app.prefs.MutablePrefs
import app.result.PreferenceKeys
import app.util.convertDataToBase64

/**
 * Shares the profileData key with setSubProfileDataEmpty; the last call wins.
 */
suspend fun MutablePrefs.setSubProfileData(userModelStr: String) {
    val convertDataToBase64 =
        convertDataToBase64(
            userModelStr,
            true
        )
    set(PreferenceKeys.profileData, convertDataToBase64)
}
