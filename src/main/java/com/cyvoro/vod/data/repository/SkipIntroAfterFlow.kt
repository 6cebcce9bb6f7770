/*
 * Maps each upstream Preferences snapshot to the skip-intro-after setting as a string, applying
 * StoredValueCodec.transform with true to a stored value.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import codec.StoredValueCodec

class SkipIntroAfterFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            val raw = value[PreferenceKeys.SKIP_INTRO_AFTER]
            // A missing key skips the transform and yields "", so collectors never receive null.
            val decoded = raw?.let { StoredValueCodec.transform(it, true) }.orEmpty()
            collector.emit(if (decoded.isEmpty()) "" else decoded)
        }
    }
}
