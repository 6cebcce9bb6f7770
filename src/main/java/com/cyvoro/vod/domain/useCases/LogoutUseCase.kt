/*
 * Logs a user out as a cold Flow: it emits a loading result, unregisters the stored push token
 * with the API, logs out through the auth repository, clears stored user data and then emits
 * success. An AppError from any step becomes a failure result with no data.
 */
package com.cyvoro.vod.domain.useCases

import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall
import com.cyvoro.vod.data.remote.query.AddRemoveFirebaseQuery
import com.cyvoro.vod.data.remote.query.LogoutQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class LogoutUseCase(
    val repository: MangoAuthRepository,
    val mangoApiRepository: MangoRepository,
    val dataStoreRepository: DataStorePreferences
) {
    operator fun invoke(query: LogoutQuery): Flow<ResultWrapper<AuthResult>> =
        flow {
            // Every emission happens inside safeApiCall, so a collector can see Loading followed
            // by Failure.
            safeApiCall({
                emit(LoadingResult())
                // Unregister this device's push token before logging out
                val firebaseApiToken = dataStoreRepository.getFirebaseToken().first()
                val firebaseQuery = AddRemoveFirebaseQuery.build(firebaseToken = firebaseApiToken, apiToken = query.mainToken)
                // If this call throws, the logout and the clearing of user data below are skipped.
                mangoApiRepository.removeFirebaseToken(firebaseQuery)

                val result = repository.logout(query)
                // Stored user data is cleared only after the remote logout has returned.
                dataStoreRepository.setUserData(null)
                emit(SuccessResult(result))
            },{failure:AppError ->
                emit(FailureResult(null, failure))
            })
        }
}
