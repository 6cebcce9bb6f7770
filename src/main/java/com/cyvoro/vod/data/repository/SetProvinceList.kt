/*
 * Stores the province list string under PROVINCE_LIST, transformed by StoredValueCodec first.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

/**
 * Overwrites any list already in the receiver.
 */
suspend fun MutablePreferences.setProvinceList(provinceList: String) {
    val convertDataToBase64 =
        StoredValueCodec.transform(provinceList, false)
    set(PreferenceKeys.PROVINCE_LIST, convertDataToBase64)
}
