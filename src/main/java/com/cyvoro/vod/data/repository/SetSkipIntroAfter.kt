/*
 * Saves the skip-intro-after setting under SKIP_INTRO_AFTER after StoredValueCodec.transform with
 * false.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

/**
 * Takes a String, so callers convert any number themselves.
 */
suspend fun MutablePreferences.setSkipIntroAfter(skipIntroAfter: String) {
    val convertDataToBase64 =
        StoredValueCodec.transform(skipIntroAfter, false)
    set(PreferenceKeys.SKIP_INTRO_AFTER, convertDataToBase64)
}
