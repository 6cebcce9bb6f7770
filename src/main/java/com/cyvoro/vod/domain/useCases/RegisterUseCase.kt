/*
 * Runs registration through the auth repository as a cold flow that emits loading, then a result,
 * and stores user data only when the response reports success. A rejected registration is still
 * emitted as a SuccessResult, with successful = false and the returned error message, so
 * FailureResult is left for thrown errors.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import kotlinx.coroutines.flow.flow
import app.result.ResultWrapper
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class RegisterUseCase(
    private val repository: MangoAuthRepository,
    private val dataStoreRepository: DataStorePreferences
) {
    operator fun invoke(query: RegisterFormQuery) = flow<ResultWrapper<AuthResult>> {
        safeApiCall({
            emit(LoadingResult<AuthResult>())
            repository.register(query).let { authData ->
                if (authData.success.not()) {
                    emit(
                        SuccessResult(
                            AuthResult(
                                successful = false,
                                errorMessage = authData.errorMessage
                            )
                        )
                    )
                } else {
                    // User data is saved before the success is emitted, so a collector reacting to
                    // success already finds it stored. If saving throws, the success emission is
                    // skipped.
                    dataStoreRepository.setUserData(authData)
                    emit(
                        SuccessResult(
                            AuthResult(
                                successful = true
                            )
                        )
                    )
                }
            }
        }) { error ->
            emit(FailureResult(null, error))
        }
    }
}
