/*
 * Runs email registration as a cold flow. Nothing happens until the flow is collected; it then
 * emits a loading state followed by one outcome. The body runs inside safeApiCall with two
 * lambdas, and the second lambda emits a FailureResult built from the value it is handed.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class RegisterWithEmailUseCase(
    private val repository: MangoAuthRepository,
    private val dataStoreRepository: DataStorePreferences,
) {
    operator fun invoke(query: RegisterFormQuery): Flow<ResultWrapper<AuthResult>> = flow {
        safeApiCall({
            emit(LoadingResult(null, null))
            val response = repository.registerWithEmail(query)
            if (!response.success) {
                // A failed registration is still delivered as a result, carrying the error message
                emit(SuccessResult(AuthResult(successful = false, errorMessage = response.errorMessage), null))
                return@safeApiCall
            }
            // This line is reached only when response.success is true. So user data is stored only
            // for successful registrations, and it is stored before the success result is emitted.
            dataStoreRepository.setUserData(response)
            emit(SuccessResult(AuthResult(successful = true), null))
        }, {
            emit(FailureResult(null, it))
        })
    }
}
