/*
 * Wraps a repository fetch of watch history in a cold flow of loading, success or failure results;
 * nothing runs until the flow is collected.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall
import com.cyvoro.vod.data.remote.query.WatchHistoryQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow

class WatchHistoryUseCase(private val repository: MangoRepository) {


    operator fun invoke(query: WatchHistoryQuery) = flow {
        safeApiCall({
            // Loading goes out before the fetch starts, so collectors see it first.
            emit(LoadingResult(null, null))
            val watchHistory = repository.fetchWatchHistory(query)
            emit(SuccessResult(watchHistory, null))
        }, { error ->
            emit(FailureResult(null, error))
        })
    }

}
