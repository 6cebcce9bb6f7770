/*
 * Exposes the full-video fetch as a cold flow. Each collection emits a loading state, then either
 * the repository's result wrapped as success or, through safeApiCall's error block, a failure
 * carrying the error.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.FullVideoQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult

class FullVideoUseCase(private val repository: MangoRepository) {
    /**
     * Nothing runs until the flow is collected, and each collector triggers its own request.
     */
    operator fun invoke(query: FullVideoQuery) = flow {
        // The second block receives the error when the request fails
        safeApiCall(
            {
                emit(LoadingResult(null, null))
                val result = repository.fetchFullVideo(query)
                emit(
                    SuccessResult(result, null)
                )
            },
            { error ->
                emit(
                    FailureResult(null, error)
                )
                query.toString()
                error.message
            }
        )
    }
}
