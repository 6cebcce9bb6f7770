/*
 * Stores the user model string under USER_DATA after StoredValueCodec.transform with false.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

/**
 * setUserDataEmpty writes the same key, so whichever runs last decides.
 */
suspend fun MutablePreferences.setUserData(userModelStr: String) {
    val convertDataToBase64 =
        StoredValueCodec.transform(userModelStr, false)
    set(PreferenceKeys.USER_DATA, convertDataToBase64)
}
