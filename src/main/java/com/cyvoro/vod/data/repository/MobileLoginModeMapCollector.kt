/*
 * Forwards the mobile-login flag from each Preferences snapshot, treating an unset key as false;
 * non-Preferences values fail the cast.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys

class MobileLoginModeMapCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit((value as Preferences)[PreferenceKeys.ENABLE_MOBILE_LOGIN] ?: false)
    }
}
