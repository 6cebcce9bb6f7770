package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import util.StringUtils

/**
 * Stores the country code normalized, replacing any previous value under this key.
 */
internal fun MutablePreferences.setCountryCodeEdit(countryCode: String) {
    this[PreferenceKeys.countryCode] = StringUtils.normalizeString(countryCode, true)
}
