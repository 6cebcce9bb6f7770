/*
 * Turns each upstream Preferences snapshot into the next-episode percentage string, passing a
 * stored value through StoredValueCodec.transform with true before emitting it.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import codec.StoredValueCodec

class NextEpisodePercentFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    /**
     * Each collector starts its own upstream collection and gets one emission per snapshot.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            // A missing value is emitted as "" without being decoded.
            collector.emit(value[PreferenceKeys.NEXT_EPISODE_PERCENTAGE]?.let { StoredValueCodec.transform(it, true) }.orEmpty())
        }
    }
}
