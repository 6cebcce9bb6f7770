/*
 * Fetches the country list, then saves both the raw string and a mobile-login flag parsed from it
 * to preferences. Progress arrives as a flow of Unit results: loading first, then success, or a
 * failure from safeApiCall's second lambda. A null list skips saving and parsing but still ends in
 * success.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class CountryListUseCase(private val repository: MangoRepository,
                         private val dataStore: DataStorePreferences) {

    operator fun invoke(): Flow<ResultWrapper<Unit>> {
        return flow {
            safeApiCall({
                emit(LoadingResult(null, null))

                repository.fetchCountryList().let {
                   if (it!=null){
                       dataStore.setCountryList(it)
                       parseJson(it)
                   }
                }

                emit(SuccessResult(Unit, null))
            }, {
                emit(FailureResult(null, it))
            })
        }

    }

    private suspend fun parseJson(json: String) {
        try {
            // Empty input becomes null and is skipped, so the saved login mode is left unchanged.
            val jsonString: String? = json.ifEmpty {
                null
            }
            jsonString?.let {
                val rootObject = JSONObject(it)
                val showAmountMobile =
                    rootObject.optBoolean("enable_login_via_mobile")
                dataStore.setMobileLoginMode(showAmountMobile)
            }
        } catch (e: Exception) {
            // Malformed country list JSON is ignored
        }
    }

}
