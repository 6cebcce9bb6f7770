/*
 * Forwards the download-quality flag from each Preferences snapshot, with false when the key is
 * unset; any value that is not Preferences fails the cast.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import app.result.PreferenceKeys

/** Maps raw Preferences → high-quality download Boolean. */
class DownloadHighQualityMapCollector<T>(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit((value as Preferences)[PreferenceKeys.DOWNLOAD_QUALITY] ?: false)
    }
}
