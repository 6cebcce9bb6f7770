/*
 * Each collect subscribes to the Preferences flow and maps every snapshot to a dialog-id set
 * through a HomePageDialogMapCollector.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps Preferences → homePageDialogId set. */
class HomePageDialogMapFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Set<String>> {

    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(HomePageDialogMapCollector(collector))
    }
}
