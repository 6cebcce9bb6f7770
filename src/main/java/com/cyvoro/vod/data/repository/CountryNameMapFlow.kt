/*
 * Wraps a Preferences flow so that each collect subscribes upstream through a fresh
 * CountryNameMapCollector, giving one country-name string per upstream snapshot.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps Preferences → countryName String (normalized). */
class CountryNameMapFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CountryNameMapCollector(collector))
    }
}
