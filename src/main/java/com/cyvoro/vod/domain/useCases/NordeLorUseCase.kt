/*
 * Runs the nordeLor request for a CreateProfileQuery as a cold Flow. It emits loading first, then
 * the repository response wrapped as a success, or a failure from the error block passed to
 * safeApiCall. Stored user data is cleared when the response reports an invalid token.
 */
package com.cyvoro.vod.domain.useCases

import androidx.compose.runtime.Stable
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.CreateProfileQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

@Stable
class NordeLorUseCase (
    private val repository: MangoAuthRepository,
    private val dataStoreRepository: DataStorePreferences,
){
    operator fun invoke(query: CreateProfileQuery): Flow<ResultWrapper<AuthResult>> = flow {
        safeApiCall({
            emit(LoadingResult(null, null))
            // A response whose successful flag is false still ends as a SuccessResult, so callers
            // must check that flag instead of relying on the wrapper type.
            repository.nordeLor(query).let { response ->
                if (response.successful.not()) {
                    // An invalid token clears the stored user data before the result is passed on
                    if (response.errorMessage.orEmpty().contains("INVALID_TOKEN")) {
                        dataStoreRepository.setUserData(null)
                    }
                    emit(SuccessResult(response, null))
                } else {
                    emit(SuccessResult(response, null))
                }
            }
        }) { error->
            emit(FailureResult(null, error))
        }
    }

}
