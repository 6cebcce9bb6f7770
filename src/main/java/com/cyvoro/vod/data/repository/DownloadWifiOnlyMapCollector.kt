/*
 * Forwards the Wi-Fi-only download flag from each Preferences snapshot; unlike the other Boolean
 * collectors here, an unset key yields true.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys

/** Maps Preferences → downloadWifiOnly Boolean. */
class DownloadWifiOnlyMapCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit((value as Preferences)[PreferenceKeys.DOWNLOAD_WIFI_ONLY] ?: true)
    }
}
