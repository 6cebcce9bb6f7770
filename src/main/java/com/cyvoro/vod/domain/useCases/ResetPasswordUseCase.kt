/*
 * Sends a password reset request through the auth repository as a cold Flow of result states. A
 * collector gets a loading state first, then either the repository's AuthResult as success or a
 * failure carrying the error.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.ResetPasswordQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class ResetPasswordUseCase(
    private val repository: MangoAuthRepository

) {

    operator fun invoke(query: ResetPasswordQuery): Flow<ResultWrapper<AuthResult>>{
        // The flow builder is lazy, so the repository is called once per collection and never when
        // invoke itself runs.
        return flow{
            // Errors raised by the block are delivered to the second lambda
            safeApiCall(
                {
                    emit(LoadingResult(null, null))
                    val result = repository.resetPassword(query)
                    emit(SuccessResult(result, null))
                },
                { error ->
                    emit(FailureResult(null, error))
                }
            )
        }
    }
}
