/*
 * Stores the given token under FIREBASE_TOKEN after StoredValueCodec.transform with false,
 * overwriting whatever token was saved before.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

internal fun MutablePreferences.setFirebaseTokenEdit(firebaseToken: String) {
    this[PreferenceKeys.FIREBASE_TOKEN] = StoredValueCodec.transform(firebaseToken, false)
}
