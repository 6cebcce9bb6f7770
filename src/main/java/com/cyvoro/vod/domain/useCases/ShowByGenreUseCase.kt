package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.ShowByGenreQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class ShowByGenreUseCase(
    private val repository: MangoRepository
) {

    // Emits a loading state, then the fetched shows; a failed call is emitted as a failure result.
    operator fun invoke(query: ShowByGenreQuery): Flow<Any> = flow {
        // The flow is cold, so every new collector runs a fresh fetch.
        safeApiCall(
            {
                // Loading is emitted inside the guarded block, so a collector sees it before
                // either the success or the failure result.
                emit(LoadingResult(null, null))
                val shows = repository.fetchShowByGenre(query)
                emit(SuccessResult(shows, null))
            },
            { error ->
                emit(FailureResult(null, error))
            }
        )
    }
}
