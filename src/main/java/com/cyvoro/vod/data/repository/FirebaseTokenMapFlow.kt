/*
 * Exposes a Preferences flow as a token-string flow, collecting upstream through a
 * FirebaseTokenMapCollector once per collect call.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirebaseTokenMapFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FirebaseTokenMapCollector(collector))
    }
}
