/*
 * Turns one client-detail fetch into a cold flow of result states that reruns on each collection:
 * loading, then success with the response, or failure with the AppError given to safeApiCall's
 * handler.
 */
package com.cyvoro.vod.domain.useCases

import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall
import com.cyvoro.vod.data.remote.query.SolnoLioClientDetailQuery
import com.cyvoro.vod.domain.repository.SolnoLioRepository
import kotlinx.coroutines.flow.flow

class SolnoLioClientDetailUseCase(private val repository: SolnoLioRepository) {

    operator fun invoke(
        authorization: String,
        body: SolnoLioClientDetailQuery
    ) = flow {
        safeApiCall({
            emit(LoadingResult())
            val response = repository.fetchSolnoLioClientDetail(authorization, body)
            emit(SuccessResult(response))
        }, { error: AppError ->
            emit(FailureResult(null, error))
            // The message is the handler's result and is returned to safeApiCall.
            error.message
        })
    }
}
