/*
 * Requests a token from the repository using header and field maps, and exposes the outcome as a
 * cold flow that emits loading, then success with the response or failure with the AppError.
 */
package com.cyvoro.vod.domain.useCases

import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall
import com.cyvoro.vod.data.remote.headers.SolnoLioHeader
import com.cyvoro.vod.data.remote.query.SolnoLioQuery
import com.cyvoro.vod.domain.repository.SolnoLioRepository
import kotlinx.coroutines.flow.flow

class SolnoLioTokenUseCase(private val repository: SolnoLioRepository) {

    operator fun invoke(
        headerMap: SolnoLioHeader,
        fieldMap: SolnoLioQuery
    ) = flow {
        safeApiCall({
            // Loading is emitted inside the guarded block, so a fetch that fails still emits
            // loading before the failure.
            emit(LoadingResult())
            val response = repository.fetchSolnoLioToken(headerMap, fieldMap)
            emit(SuccessResult(response))
        }, { error: AppError ->
            emit(FailureResult(null, error))
            error.message
        })
    }
}
