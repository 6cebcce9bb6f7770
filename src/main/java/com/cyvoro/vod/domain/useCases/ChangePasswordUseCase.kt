/*
 * Turns a password change into a cold Flow. Collecting it emits a loading state, calls the
 * repository, then emits the response as a success whether or not the server accepted the change.
 * When safeApiCall reports an error through onError, it emits a failure with no data instead.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall
import com.cyvoro.vod.data.remote.query.ChangePasswordQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChangePasswordUseCase(
    private val repository: MangoAuthRepository,
    private val dataStoreRepository: com.cyvoro.vod.domain.repository.DataStorePreferences
    ) {
    operator fun invoke(
        query:ChangePasswordQuery
    ): Flow<ResultWrapper<AuthResult>> = flow {
        safeApiCall(
            block = {
                emit(LoadingResult())
                val response = repository.changePassword(query = query)
                if (response.successful) {
                    emit(SuccessResult(response))
                }else{
                    // A rejected token means the stored user session is no longer valid
                    if (response.errorMessage.orEmpty().contains("INVALID_TOKEN")){
                        // Clearing happens before the emit below, so collectors already see the
                        // stored user data removed when they get the result.
                        dataStoreRepository.setUserData(null)

                    }
                    // Rejected changes still arrive as SuccessResult, so collectors must check
                    // response.successful and errorMessage themselves.
                    emit(SuccessResult(response))
                }
            }, onError = {
                emit(FailureResult(null, it))
            }
        )
    }
}
