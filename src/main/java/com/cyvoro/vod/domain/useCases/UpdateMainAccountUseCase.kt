/*
 * Updates the main account profile as a cold flow. It emits a loading state, calls the repository,
 * and on success saves the returned result as user data before emitting a bare successful
 * AuthResult. A rejected update is still emitted as a SuccessResult carrying the error message.
 * Only an AppError that safeApiCall hands to its second lambda becomes a FailureResult.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.UpdateMainProfileQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class UpdateMainAccountUseCase(
    private val repository: MangoAuthRepository,
    private val dataStoreRepository: DataStorePreferences
) {
    operator fun invoke(query: UpdateMainProfileQuery) = flow{
        safeApiCall(
            {
                emit(LoadingResult(null, null))
                val result = repository.updateProfile(query)
                when(result.success){
                    true -> {
                        // User data is saved before the success emission, so anything reacting to
                        // success runs after the save call has returned.
                        dataStoreRepository.setUserData(result)
                        emit(SuccessResult(AuthResult(successful = true), null))
                    }
                    else -> {
                        emit(SuccessResult(AuthResult(successful = false, errorMessage = result.errorMessage), null))
                    }
                }
            },
            { error: AppError ->
                emit(FailureResult(null, error))
            }
        )

    }
}
