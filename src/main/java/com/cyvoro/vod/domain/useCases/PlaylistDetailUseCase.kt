/*
 * Turns one playlist-detail fetch into a cold Flow of result objects: a loading marker, then the
 * fetched data or the failure that safeApiCall hands back.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.PlaylistDetailQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class PlaylistDetailUseCase(private val repository: MangoRepository) {
    operator fun invoke(
        query: PlaylistDetailQuery,
    ): Flow<Any> {
        return flow {
            emit(LoadingResult(null, null))
            // Runs the request; failures are passed to the second block
            safeApiCall({
                val apiResult = repository.fetchPlaylistDetail(query)
                // Reached only when the fetch returns without throwing; its value, null included,
                // goes out unchanged.
                emit(SuccessResult(apiResult, null))
            }, {
                emit(FailureResult(null, it))
            })
        }
    }
}
