/*
 * Emits the stored country name from each Preferences snapshot after passing it through
 * StoredValueCodec.transform with true.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import codec.StoredValueCodec

class CountryNameMapCollector<T>(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A missing key or an empty transform result both become an empty string, so collectors
        // never receive null.
        downstream.emit(
            (value as Preferences)[PreferenceKeys.COUNTRY_NAME]
                ?.let { StoredValueCodec.transform(it, true) }
                ?.takeIf { it.isNotEmpty() } ?: ""
        )
    }
}
