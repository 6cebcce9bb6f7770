package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import util.StringUtils

/**
 * Stores the country IP normalized, replacing any previous value under this key.
 */
internal fun MutablePreferences.setCountryIPEdit(countryIP: String) {
    this[PreferenceKeys.countryIp] = StringUtils.normalizeString(countryIP, true)
}
