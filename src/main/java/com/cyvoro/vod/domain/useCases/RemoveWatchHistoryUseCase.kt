/*
 * Wraps the repository request that removes watch history in a cold Flow that emits a loading
 * state, then a success holding the repository's AuthResult, or a failure with the exception
 * passed to onError.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.RemoveWatchHistoryQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class RemoveWatchHistoryUseCase(
    private val repository: MangoRepository,
    private val dataStoreRepository: DataStorePreferences
) {
    operator fun invoke(query: RemoveWatchHistoryQuery): Flow<ResultWrapper<AuthResult>> = flow {
        safeApiCall(
            block = {
                emit(LoadingResult())
                val result = repository.removeWatchHistory(query)
                if (result.successful) {
                    emit(SuccessResult(result))
                }else {
                    // The outcome of this token check is not used.
                    result.errorMessage.orEmpty().contains("INVALID_TOKEN")
                    // A result with successful set to false, such as one whose errorMessage
                    // contains INVALID_TOKEN, is still emitted as SuccessResult, so collectors
                    // must read successful and errorMessage themselves.
                    emit(SuccessResult(result))
                }
            },
            onError = { exception ->
                emit(FailureResult(null, exception))
            }
        )
    }
}
