/*
 * Stores the watermark position string under WATERMARK_POSITION after StoredValueCodec.transform.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

/**
 * Same transform-then-set steps as setWatermarkLogo, on a separate key.
 */
suspend fun MutablePreferences.setWatermarkPosition(watermarkPosition: String) {
    val convertDataToBase64 =
        StoredValueCodec.transform(watermarkPosition, false)
    set(PreferenceKeys.WATERMARK_POSITION, convertDataToBase64)
}
