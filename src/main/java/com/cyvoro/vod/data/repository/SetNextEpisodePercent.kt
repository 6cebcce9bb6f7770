/*
 * Writes the next-episode percent into a MutablePreferences after passing it through
 * StoredValueCodec.transform, replacing any earlier value.
 */
package com.cyvoro.vod.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.result.PreferenceKeys
import codec.StoredValueCodec

//region Setters
suspend fun MutablePreferences.setNextEpisodePercent(nextEpisodePercent: String) {
    // The stored value is the codec output, not the raw string.
    val convertDataToBase64 =
        StoredValueCodec.transform(nextEpisodePercent, false)
    set(PreferenceKeys.NEXT_EPISODE_PERCENTAGE, convertDataToBase64)
}
