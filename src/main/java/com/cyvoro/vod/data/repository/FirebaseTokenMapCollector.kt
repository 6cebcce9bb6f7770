package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys
import util.StringNormalizer

class FirebaseTokenMapCollector<T>(
    private val downstream: FlowCollector<String>,
) : FlowCollector<T> {

    /**
     * An absent or empty-after-normalizing token is emitted as "" rather than null, so downstream
     * checks emptiness.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            (value as Preferences)[PreferenceKeys.firebaseToken]
                ?.let { StringNormalizer.normalize(it, true) }
                ?.takeIf { it.isNotEmpty() } ?: ""
        )
    }
}
