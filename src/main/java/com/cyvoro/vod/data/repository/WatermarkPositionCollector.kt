package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import codec.StoredValueCodec

// Emits the stored watermark position, or an empty string when it is unset or empty.
internal class WatermarkPositionCollector<T>(private val unsafeFlow: FlowCollector<String>) :
    FlowCollector<T> {
    /**
     * The cast assumes upstream values are Preferences; anything else throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        val watermarkPosition = preferences[PreferenceKeys.WATERMARK_POSITION]
        // A missing key or an empty trimmed result both emit "", so collectors never see null.
        unsafeFlow.emit(watermarkPosition?.let { StoredValueCodec.transform(it, true) }?.ifEmpty { "" } ?: "")
    }
}
