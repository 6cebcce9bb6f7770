/*
 * Reads upstream only when collect runs, and each collect subscribes again, pairing the caller's
 * collector with a new DownloadWifiOnlyMapCollector for every snapshot.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps Preferences → downloadWifiOnly Boolean (default true). */
class DownloadWifiOnlyMapFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DownloadWifiOnlyMapCollector(collector))
    }
}
