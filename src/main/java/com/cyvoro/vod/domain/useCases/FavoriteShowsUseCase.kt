/*
 * Exposes the favorite-shows fetch as a cold flow: a loading result first, then a success result
 * with the repository's data, or a failure result carrying the error. Nothing runs until the flow
 * is collected.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.FavoriteShowsQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class FavoriteShowsUseCase(
    val repository: MangoRepository
) {
    operator fun invoke(
        query: FavoriteShowsQuery
    ) = flow {
        safeApiCall(
            block = {
                emit(LoadingResult(null, null))
                emit(SuccessResult(repository.fetchFavoriteShows(query = query), null))
            },
            onError = {
                emit(FailureResult(null, it))
            }
        )
    }
}
