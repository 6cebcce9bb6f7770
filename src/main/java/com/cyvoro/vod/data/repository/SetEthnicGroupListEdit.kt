package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import util.StringUtils

/**
 * Stores the ethnic group list normalized, replacing any previous value under this key.
 */
internal fun MutablePreferences.setEthnicGroupListEdit(ethnicGroupList: String) {
    this[PreferenceKeys.ethnicGroupList] = StringUtils.normalizeString(ethnicGroupList, true)
}
