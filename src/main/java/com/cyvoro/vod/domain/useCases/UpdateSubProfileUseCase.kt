/*
 * Updates a sub-profile as a flow that emits a loading state, then the repository's result wrapped
 * in a SuccessResult whether or not it succeeded. On failure, an error message containing
 * INVALID_TOKEN also clears the stored user data; a success writes nothing locally. An AppError
 * that safeApiCall passes to its second lambda is emitted as a FailureResult.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.CreateProfileQuery
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class UpdateSubProfileUseCase(
    private val repository: MangoAuthRepository,
    private val dataStoreRepository: DataStorePreferences
) {
    operator fun invoke(query: CreateProfileQuery) = flow{
        safeApiCall(
            {
                // Loading is emitted inside the guarded block, so collectors see it before the
                // repository call starts.
                emit(LoadingResult(null, null))
                val result = repository.updateSubProfile(query)
                when (result.successful){
                    true -> {
                        emit(SuccessResult(result, null))
                    }
                    else -> {
                        // An expired token clears the stored user; the result is still emitted
                        // below.
                        if (result.errorMessage.orEmpty().contains("INVALID_TOKEN")) {
                            dataStoreRepository.setUserData(null)
                        }
                        emit(SuccessResult(result, null))
                    }
                }
            },
            { error: AppError ->
                emit(FailureResult(null, error))
            }
        )
    }
}
