/*
 * Stores the country list string under COUNTRY_LIST after StoredValueCodec.transform with false,
 * replacing any earlier value.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

internal fun MutablePreferences.setCountryListEdit(countryList: String) {
    this[PreferenceKeys.COUNTRY_LIST] = StoredValueCodec.transform(countryList, false)
}
