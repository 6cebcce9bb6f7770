/*
 * Adapts a Preferences flow into a String flow; each collect starts its own upstream collection,
 * which feeds an EthicGroupListMapCollector.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps Preferences → ethnic group list String (normalized). */
class EthicGroupListMapFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(EthicGroupListMapCollector(collector))
    }
}
