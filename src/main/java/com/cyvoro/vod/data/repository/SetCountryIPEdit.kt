/*
 * Stores the country IP under COUNTRY_IP after passing it through StoredValueCodec.transform with
 * false.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

internal fun MutablePreferences.setCountryIPEdit(countryIP: String) {
    this[PreferenceKeys.COUNTRY_IP] = StoredValueCodec.transform(countryIP, false)
}
