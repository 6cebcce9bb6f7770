package com.cyvoro.vod.data.repository

import app.prefs.MutablePrefs
import app.result.PreferenceKeys
import app.util.convertDataToBase64

/**
 * The logo string is stored converted, so readers must decode it first.
 */
suspend fun MutablePrefs.setWatermarkLogo(watermarkLogo: String) {
    val convertDataToBase64 =
        convertDataToBase64(
            watermarkLogo,
            true
        )
    set(PreferenceKeys.watermarkLogo, convertDataToBase64)
}
