/*
 * Turns a Preferences flow into a Boolean flow by routing every collection through a
 * DownloadHighQualityMapCollector, one value per snapshot.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadHighQualityMapFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(DownloadHighQualityMapCollector(collector))
    }
}
