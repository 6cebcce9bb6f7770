package com.cyvoro.vod.data.repository

import app.prefs.MutablePrefs
import app.result.PreferenceKeys
import app.util.convertDataToBase64

//region Setters
suspend fun MutablePrefs.setNextEpisodePercent(nextEpisodePercent: String) {
    // Stored only in the converted form, so readers of nextEpisodePercentage must decode before
    // parsing.
    val convertDataToBase64 =
        convertDataToBase64(
            nextEpisodePercent,
            true
        )
    set(PreferenceKeys.nextEpisodePercentage, convertDataToBase64)
}
