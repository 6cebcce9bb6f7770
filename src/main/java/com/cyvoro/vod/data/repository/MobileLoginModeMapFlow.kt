/*
 * Maps a Preferences flow to a Boolean flow by collecting upstream through a
 * MobileLoginModeMapCollector each time collect is called.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MobileLoginModeMapFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MobileLoginModeMapCollector(collector))
    }
}
