package com.cyvoro.vod.data.repository

import app.prefs.MutablePrefs
import app.result.PreferenceKeys
import app.util.convertDataToBase64

/**
 * skipIntroAfter is kept converted, so any reader must decode it before use.
 */
suspend fun MutablePrefs.setSkipIntroAfter(skipIntroAfter: String) {
    val convertDataToBase64 =
        convertDataToBase64(
            skipIntroAfter,
            true
        )
    set(PreferenceKeys.skipIntroAfter, convertDataToBase64)
}
