/*
 * Fetches settings JSON from the repository and saves its geo and player-profile values into the
 * preferences store, reporting progress as a flow. invoke emits loading, awaits fetchSettings,
 * runs parseJson, then emits success; the error lambda given to safeApiCall emits a failure
 * carrying the error.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.FailureResult
import app.result.ResultWrapper
import app.util.safeApiCall

class SettingsUseCase(
    private val repository: MangoRepository,
    private val dataStore: DataStorePreferences
) {
    /**
     * Does nothing for null input; geo and player_profile are each optional, and a missing object
     * skips only its own writes.
     */
    private suspend fun parseJson(json: String?) {
        if (json == null) return
        val jsonObject = JSONObject(json)
        val geoObject = jsonObject.optJSONObject("geo")
        if (geoObject != null) {
            val ip = geoObject.optString("ip") ?: ""
            dataStore.setCountryIP(ip)
            val countryObject = geoObject.optJSONObject("country")
            if (countryObject != null) {
                val name = countryObject.optString("name") ?: ""
                dataStore.setCountryName(name)
                val code = countryObject.optString("code") ?: ""
                dataStore.setCountryCode(code)
            }
        }

        // Country values are written before this return, so they persist even without a player
        // profile.
        val playerProfileObject = jsonObject.optJSONObject("player_profile") ?: return
        val logo = playerProfileObject.optString("logo") ?: ""
        val position = playerProfileObject.optString("position") ?: ""
        val nextEpisodePercent = playerProfileObject.optString("next_episode_percent") ?: ""
        val skipIntroAfter = playerProfileObject.optString("skip_intro_after") ?: ""

        // The logo is appended to a fixed base URL, so an empty logo gives a URL ending in a
        // slash.
        dataStore.setWatermarkLogo("https://watermark.example/analytics/$logo")
        dataStore.setWatermarkPosition(position)
        dataStore.setNextEpisodePercent(nextEpisodePercent)
        dataStore.setSkipIntroAfter(skipIntroAfter)
    }

    operator fun invoke() = flow<ResultWrapper<Unit>> {
        safeApiCall({
            emit(LoadingResult(null, null))
            val result = repository.fetchSettings()
            parseJson(result)
            emit(SuccessResult(Unit, null))
        }, { error ->
            emit(FailureResult(null, error))
        })
    }
}
