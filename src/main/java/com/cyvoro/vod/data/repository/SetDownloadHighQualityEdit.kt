/*
 * Stores the high-quality download flag under DOWNLOAD_QUALITY as a plain Boolean, with no codec
 * step.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys

internal fun MutablePreferences.setDownloadHighQualityEdit(isHighQuality: Boolean) {
    this[PreferenceKeys.DOWNLOAD_QUALITY] = isHighQuality
}
