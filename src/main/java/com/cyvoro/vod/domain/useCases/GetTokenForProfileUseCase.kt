/*
 * Requests a token for a sub-profile and reports the outcome as a flow: first a loading marker,
 * then either success with the sub-profile data saved, or a refusal carrying the server's message.
 * Whatever safeApiCall passes to onError is emitted as a FailureResult.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.TokenForProfileQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.FailureResult
import app.result.ResultWrapper
import app.util.safeApiCall

class GetTokenForProfileUseCase @Inject constructor(
    val repository: MangoAuthRepository,
    val dataStoreRepository: DataStorePreferences
) {
    operator fun invoke(query: TokenForProfileQuery) = flow {
        safeApiCall(
            {
                emit(LoadingResult(null, null))


                val response = repository.fetchTokenForProfile(query)
                if (response.success) {
                    // On success, the whole response is stored as sub-profile data, and the main
                    // user data is left as it was.
                    dataStoreRepository.setSubProfileData(response)
                    emit(SuccessResult(AuthResult(successful = true), null))
                } else {
                    // An invalid token clears the stored user data
                    if (response.errorMessage.orEmpty().contains("INVALID_TOKEN")){
                        // This clears the main user data, not the sub-profile data written on
                        // success, even though this call itself writes only sub-profile data.
                        dataStoreRepository.setUserData(null)
                    }
                    emit(SuccessResult(AuthResult(successful = false, errorMessage = response.errorMessage), null))
                }
            },
            onError = { emit(FailureResult(null, it)) })
    }

}
