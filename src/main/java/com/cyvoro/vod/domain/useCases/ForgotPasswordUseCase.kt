/*
 * Runs the repository's forgotPassword request in a cold Flow, one request per collection,
 * emitting a loading state first and then the returned AuthResult as a success.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.ForgotPasswordQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class ForgotPasswordUseCase(
    private val repository: MangoAuthRepository
) {
     operator fun invoke(
        query: ForgotPasswordQuery
    ): Flow<ResultWrapper<AuthResult>> = flow {
        // The error callback passed to safeApiCall emits a FailureResult with null data, so a
        // collector may see loading and then failure.
        safeApiCall(
            {
                emit(LoadingResult())
                emit(SuccessResult(repository.forgotPassword(query)))
            },
            { error ->
                emit(FailureResult(null, error))
            }
        )
    }

}
