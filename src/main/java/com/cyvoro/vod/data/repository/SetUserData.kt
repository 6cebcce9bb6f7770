package com.cyvoro.vod.data.repository

import app.prefs.MutablePrefs
import app.result.PreferenceKeys
import app.util.convertDataToBase64

/**
 * Shares the userData key with setUserDataEmpty; the last call wins.
 */
suspend fun MutablePrefs.setUserData(userModelStr: String) {
    val convertDataToBase64 =
        convertDataToBase64(
            userModelStr,
            true
        )
    set(PreferenceKeys.userData, convertDataToBase64)
}
