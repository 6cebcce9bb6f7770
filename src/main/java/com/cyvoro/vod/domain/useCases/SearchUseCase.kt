/*
 * Turns a search query into a cold Flow of result states for the caller. The loading state comes
 * first, then the SearchModel fetched from the repository as success, or a failure carrying the
 * error.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.SearchQuery
import com.cyvoro.vod.domain.models.SearchModel
import com.cyvoro.vod.domain.repository.MangoRepository
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class SearchUseCase(
    private val repository: MangoRepository

) {

    operator fun invoke(query: SearchQuery): Flow<ResultWrapper<SearchModel>>{
        return flow{
            // Errors raised by the block are delivered to the second lambda
            safeApiCall(
                {
                    // This is emitted before the repository call so collectors can show progress.
                    // If the fetch raises, the failure state follows instead of success.
                    emit(LoadingResult(null, null))
                    val result = repository.fetchSearchResult(query)
                    emit(SuccessResult(result, null))
                },
                { error ->
                    emit(FailureResult(null, error))
                }
            )
        }
    }
}
