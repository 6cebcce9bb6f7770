/*
 * Builds a cold flow for catchup data: when collected, it emits loading, then success carrying the
 * repository's fetch, or failure when safeApiCall passes an error to its handler.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.CatchupQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class CatchupUseCase(private val repository: MangoRepository) {
    operator fun invoke(query: CatchupQuery): Flow<ResultWrapper<*>> = flow {
        safeApiCall({
            emit(LoadingResult(null, null))
            emit(SuccessResult(repository.fetchCatchup(query), null))
        }, { error ->
            emit(FailureResult(null, error))
            // The handler ends on the error's message, so that is the value it returns to
            // safeApiCall.
            error.message
        })
    }
}
