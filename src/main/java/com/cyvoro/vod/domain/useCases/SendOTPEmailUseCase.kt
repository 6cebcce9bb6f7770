/*
 * Requests an OTP email through the auth repository and reports the outcome as a cold Flow. The
 * flow emits a loading state, then the returned AuthResult as success, or a failure holding the
 * error.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class SendOTPEmailUseCase(
    private val repository: MangoAuthRepository

) {

    operator fun invoke(query: SendOTPQuery): Flow<ResultWrapper<AuthResult>>{
        return flow{
            // Errors raised by the block are delivered to the second lambda
            safeApiCall(
                {
                    emit(LoadingResult(null, null))
                    val result = repository.sendOTPEmail(query)
                    // This line is reached only when sendOTPEmail returns without raising. A
                    // loading state has always been emitted before it.
                    emit(SuccessResult(result, null))
                },
                { error ->
                    emit(FailureResult(null, error))
                }
            )
        }
    }
}
