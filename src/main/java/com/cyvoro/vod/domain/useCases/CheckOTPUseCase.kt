/*
 * Wraps the repository's OTP check in a flow of result states. Collectors see a loading value,
 * then the repository's AuthResult as a success, or a failure built from whatever safeApiCall
 * hands its second lambda.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.CheckOTPQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class CheckOTPUseCase(private val repository: MangoAuthRepository) {

    operator fun invoke(query: CheckOTPQuery): Flow<ResultWrapper<AuthResult>> {
        return flow {
            safeApiCall({
                // Loading is emitted inside the guarded block, so it always precedes the
                // repository call.
                emit(LoadingResult(null, null))

                repository.checkOTP(query).run {
                    emit(SuccessResult(this, null))
                }
            }, {
                emit(FailureResult(null, it))
            })
        }
    }
}
