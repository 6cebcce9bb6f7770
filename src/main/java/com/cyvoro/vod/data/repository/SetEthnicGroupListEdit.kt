/*
 * Stores the ethnic group list string under ETHNIC_GROUP_LIST after StoredValueCodec.transform
 * with false, replacing any prior value.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

internal fun MutablePreferences.setEthnicGroupListEdit(ethnicGroupList: String) {
    this[PreferenceKeys.ETHNIC_GROUP_LIST] = StoredValueCodec.transform(ethnicGroupList, false)
}
