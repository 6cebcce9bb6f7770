/*
 * Emits the stored ethnic group list string from each Preferences snapshot after
 * StoredValueCodec.transform with true.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import codec.StoredValueCodec

class EthicGroupListMapCollector<T>(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Both an absent key and an empty transform result collapse to an empty string, never
        // null.
        downstream.emit(
            (value as Preferences)[PreferenceKeys.ETHNIC_GROUP_LIST]
                ?.let { StoredValueCodec.transform(it, true) }
                ?.takeIf { it.isNotEmpty() } ?: ""
        )
    }
}
