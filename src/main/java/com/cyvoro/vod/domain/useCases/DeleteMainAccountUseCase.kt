/*
 * Deletes an account through the auth repository and reports progress as a flow: a loading result,
 * then a success result carrying the repository's AuthResult, or a failure result built by the
 * error lambda given to safeApiCall. Stored user data is cleared when the deletion succeeds, or
 * when it is refused for an invalid token.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall
import com.cyvoro.vod.data.remote.query.DeleteAccountQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteMainAccountUseCase(
    private val repository : MangoAuthRepository,
    private val dataStoreRepository: DataStorePreferences,
) {

    operator fun invoke(query: DeleteAccountQuery): Flow<ResultWrapper<AuthResult>> =
        flow {
            safeApiCall({
                emit(
                    LoadingResult()
                )
                val result = repository.deleteAccount(query)
                if (result.successful) {
                    dataStoreRepository.setUserData(null)
                } else {
                    // An invalid token means the session is gone, so the stored user is cleared too
                    if (result.errorMessage.orEmpty().contains("INVALID_TOKEN")) {
                        dataStoreRepository.setUserData(null)
                    }
                }
                // This is wrapped as success even when result.successful is false, so collectors
                // must check the AuthResult itself.
                emit(SuccessResult(result))
            }) { error ->
                emit(FailureResult(null, error))
            }
        }
}
