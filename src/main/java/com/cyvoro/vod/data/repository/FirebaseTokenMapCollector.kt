/*
 * Emits the stored token string from each Preferences snapshot after StoredValueCodec.transform
 * with true.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import codec.StoredValueCodec

class FirebaseTokenMapCollector<T>(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // An absent key and an empty transformed value both produce an empty string, so downstream
        // only sees non-null strings.
        downstream.emit(
            (value as Preferences)[PreferenceKeys.FIREBASE_TOKEN]
                ?.let { StoredValueCodec.transform(it, true) }
                ?.takeIf { it.isNotEmpty() } ?: ""
        )
    }
}
