/*
 * Stores the watermark logo string under WATERMARK_LOGO after StoredValueCodec.transform.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

/**
 * Replaces any logo value already in the receiver.
 */
suspend fun MutablePreferences.setWatermarkLogo(watermarkLogo: String) {
    val convertDataToBase64 =
        StoredValueCodec.transform(watermarkLogo, false)
    set(PreferenceKeys.WATERMARK_LOGO, convertDataToBase64)
}
