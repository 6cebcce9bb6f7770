/*
 * Maps a stream of Preferences to the watermark position string, one output per upstream emission,
 * via WatermarkPositionCollector, which emits an empty string when unset.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WatermarkPositionFlow(private val unsafeTransformInlined: Flow<Preferences>) :
    Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        unsafeTransformInlined.collect(WatermarkPositionCollector(collector))
    }
}
