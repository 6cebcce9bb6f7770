/*
 * Stores the country name under COUNTRY_NAME after StoredValueCodec.transform with false,
 * overwriting any previous entry.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

internal fun MutablePreferences.setCountryNameEdit(countryName: String) {
    this[PreferenceKeys.COUNTRY_NAME] = StoredValueCodec.transform(countryName, false)
}
