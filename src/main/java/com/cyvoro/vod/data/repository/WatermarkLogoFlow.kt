/*
 * Emits the watermark logo string for each upstream Preferences snapshot, applying
 * StoredValueCodec.transform to a stored value and emitting an empty string when the key is
 * absent.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import codec.StoredValueCodec

class WatermarkLogoFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            val watermarkLogo = value[PreferenceKeys.WATERMARK_LOGO]?.let { StoredValueCodec.transform(it, true) }.orEmpty()
            collector.emit(watermarkLogo.ifEmpty { "" })
        }
    }
}
