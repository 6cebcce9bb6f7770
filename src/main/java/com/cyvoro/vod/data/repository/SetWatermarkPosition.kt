package com.cyvoro.vod.data.repository

import app.prefs.MutablePrefs
import app.result.PreferenceKeys
import app.util.convertDataToBase64

/**
 * The position is stored converted, so readers must decode it before comparing.
 */
suspend fun MutablePrefs.setWatermarkPosition(watermarkPosition: String) {
    val convertDataToBase64 =
        convertDataToBase64(
            watermarkPosition,
            true
        )
    set(PreferenceKeys.watermarkPosition, convertDataToBase64)
}
