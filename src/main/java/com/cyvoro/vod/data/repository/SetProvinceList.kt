package com.cyvoro.vod.data.repository

import app.prefs.MutablePrefs
import app.result.PreferenceKeys
import app.util.convertDataToBase64

/**
 * Stores the province list converted, never raw, under provinceList.
 */
suspend fun MutablePrefs.setProvinceList(provinceList: String) {
    val convertDataToBase64 =
        convertDataToBase64(
            provinceList,
            true
        )
    set(PreferenceKeys.provinceList, convertDataToBase64)
}
