/*
 * Writes the country code under COUNTRY_CODE inside a DataStore edit, after passing it through
 * StoredValueCodec.transform with false.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

internal fun MutablePreferences.setCountryCodeEdit(countryCode: String) {
    this[PreferenceKeys.COUNTRY_CODE] = StoredValueCodec.transform(countryCode, false)
}
