/*
 * Fetches a profile's details and reports the outcome as a flow: first a loading marker, then
 * success with the user data saved, or a refusal. Whatever safeApiCall hands to its onError block
 * is emitted as a FailureResult.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.ProfileDetailQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import com.cyvoro.vod.domain.repository.PlaybackQualityRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.FailureResult
import app.result.ResultWrapper
import app.util.safeApiCall

class GetMainProfileDetailUseCase @Inject constructor(
    val repository: MangoAuthRepository,
    val dataStoreRepository: DataStorePreferences,
    private val playbackQualityRepository: PlaybackQualityRepository
) {
    operator fun invoke(query: ProfileDetailQuery): Flow<ResultWrapper<AuthResult>> = flow {
        safeApiCall(
            {
                emit(LoadingResult(null, null))
                val response = repository.fetchProfileDetail(query)
                // The key is read from the request query, not from the response. A missing key is
                // stored as an empty string.
                val token = query["X-API-KEY"]
                if (response.success) {
                    response.token = token ?: ""
                    // This must come after the token is set on the response, so that the saved
                    // user data includes the key.
                    dataStoreRepository.setUserData(response)
                    emit(SuccessResult(AuthResult(successful = true), null))
                } else {
                    // An invalid token clears the stored user data
                    if (response.errorMessage.orEmpty().contains("INVALID_TOKEN")) {
                        dataStoreRepository.setUserData(null)
                    }
                    // A refusal from the server is still emitted as a SuccessResult, with
                    // successful = false and the server's message. Only onError produces a
                    // FailureResult.
                    emit(SuccessResult(AuthResult(successful = false, errorMessage = response.errorMessage), null))
                }
            },
            onError = {
                emit(FailureResult(null, it))
            })
    }
}
