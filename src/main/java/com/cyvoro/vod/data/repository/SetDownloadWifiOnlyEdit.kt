/*
 * Stores the Wi-Fi-only download flag under DOWNLOAD_WIFI_ONLY as a plain Boolean, without any
 * codec.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys

internal fun MutablePreferences.setDownloadWifiOnlyEdit(isWifiOnly: Boolean) {
    this[PreferenceKeys.DOWNLOAD_WIFI_ONLY] = isWifiOnly
}
