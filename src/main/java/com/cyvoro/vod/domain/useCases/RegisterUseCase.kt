package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import kotlinx.coroutines.flow.flow
import result.DataResult
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import util.safeCall

class RegisterUseCase(
    private val repository: MangoAuthRepository,
    private val dataStoreRepository: DataStorePreferences
) {
    operator fun invoke(query: RegisterFormQuery) = flow<DataResult<AuthResult>> {
        // Anything thrown by register or setUserData ends the flow with a FailureResult.
        safeCall({
            emit(LoadingResult<AuthResult>())
            repository.register(query).let { authData ->
                if (authData.success.not()) {
                    // A rejected registration still arrives as SuccessResult, carrying success
                    // false and the error message; FailureResult is kept for thrown errors.
                    emit(
                        SuccessResult(
                            AuthResult(
                                success = false,
                                errorMessage = authData.errorMessage
                            )
                        )
                    )
                } else {
                    // User data is stored only after a successful registration, and before success
                    // is emitted.
                    dataStoreRepository.setUserData(authData)
                    emit(
                        SuccessResult(
                            AuthResult(
                                success = true
                            )
                        )
                    )
                }
            }
        }) { error ->
            emit(FailureResult(throwable = error))
        }
    }
}
