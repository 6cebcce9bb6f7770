/*
 * Stores a profile model string under PROFILE_DATA after StoredValueCodec.transform.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

/**
 * Shares PROFILE_DATA with setSubProfileDataEmpty, so whichever call runs last wins.
 */
suspend fun MutablePreferences.setSubProfileData(userModelStr: String) {
    val convertDataToBase64 =
        StoredValueCodec.transform(userModelStr, false)
    set(PreferenceKeys.PROFILE_DATA, convertDataToBase64)
}
