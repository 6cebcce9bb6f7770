/*
 * Wraps an email OTP check as a cold Flow. It emits a loading state, then the repository's
 * response as a success whatever its content, or a failure with no data when safeApiCall reports
 * an error through onError.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall
import com.cyvoro.vod.data.remote.query.CheckOTPQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckOTPEmailUseCase(
    private val repository: MangoAuthRepository,
    ) {
    operator fun invoke(
        query:CheckOTPQuery
    ): Flow<ResultWrapper<AuthResult>> = flow {
        safeApiCall(
            block = {
                emit(LoadingResult())
                val response = repository.checkOTPEmail(query = query)
                emit(SuccessResult(response))
            }, onError = {
                emit(FailureResult(null, it))
            }
        )
    }
}
