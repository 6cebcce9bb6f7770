/*
 * Maps each upstream Preferences snapshot to the stored mobile login mode string, emitting an
 * empty string when the key is absent.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys

class MobileLoginModeFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value -> collector.emit(value[PreferenceKeys.MOBILE_LOGIN_MODE].orEmpty()) }
    }
}
