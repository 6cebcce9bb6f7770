/*
 * Wraps the repository's send-code request in a cold Flow, so nothing runs until collection and
 * each collection repeats the request; it emits a loading state, then the returned AuthResult as a
 * success.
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

class ForgotPasswordSendCodeUseCase(
    private val repository: MangoAuthRepository
) {
     operator fun invoke(
        query: ForgotPasswordQuery
    ): Flow<ResultWrapper<AuthResult>> = flow {
        safeApiCall(
            {
                // Loading goes out before the suspending repository call, so collectors can show
                // progress while the request runs.
                emit(LoadingResult())
                emit(SuccessResult(repository.forgotPasswordSendCode(query)))
            },
            { error ->
                emit(FailureResult(null, error))
            }
        )
    }

}
