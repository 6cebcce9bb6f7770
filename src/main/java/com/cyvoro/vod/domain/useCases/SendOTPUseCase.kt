/*
 * Builds a cold flow that, once collected, emits a loading result, asks the repository to send an
 * OTP, then emits success with its reply, or failure with the error.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import app.util.safeApiCall
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult

class SendOTPUseCase(
    private val repository: MangoAuthRepository
){

    operator fun invoke(query: SendOTPQuery) = flow {
        // Runs the request; any error is passed to the second block
        safeApiCall(
            {
                // Emitted before the call, so collectors see loading ahead of either success or
                // failure.
                emit(LoadingResult(null, null))
                val result = repository.sendOTP(query)
                emit(SuccessResult(result, null))
            },
            { error ->
                emit(FailureResult(null, error))
            }
        )
    }
}
