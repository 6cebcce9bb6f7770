/*
 * Emits the stored set of home page dialog ids from each Preferences snapshot.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys

/** Maps Preferences → homePageDialogId Set<String>. */
class HomePageDialogMapCollector<T>(
    private val downstream: FlowCollector<Set<String>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val raw = (value as Preferences)[PreferenceKeys.HOME_PAGE_DIALOG_ID]
        // toMutableSet copies the stored set, so each emission is a new set object, and an unset
        // key gives an empty one.
        downstream.emit(raw?.toMutableSet() ?: mutableSetOf())
    }
}
