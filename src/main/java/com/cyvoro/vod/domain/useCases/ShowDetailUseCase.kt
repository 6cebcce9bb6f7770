/*
 * Turns one show-detail request into a cold Flow of result objects, so each new collection runs
 * the repository fetch again from the start.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.ShowDetailQuery
import com.cyvoro.vod.domain.models.ShowDetailModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class ShowDetailUseCase(
    private val repository: MangoRepository
) {
    // Emits a loading state, then the fetched show detail; a failed call is emitted as a failure result.
    operator fun invoke(query: ShowDetailQuery): Flow<Any> = flow {
        safeApiCall(
            {
                // Sent before the repository call, so collectors see it ahead of either outcome.
                emit(LoadingResult(null, null))
                val detail: ShowDetailModel = repository.fetchShowDetail(query)
                // The flow is typed Any, so collectors must check which result class arrived
                // before reading the detail.
                emit(SuccessResult(detail, null))
            },
            { error ->
                emit(FailureResult(null, error))
                error.message
            }
        )
    }
}
