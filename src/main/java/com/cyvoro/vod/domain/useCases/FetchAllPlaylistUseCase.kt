/*
 * Builds a cold flow around the repository's playlist fetch: it emits loading, then the fetched
 * result as success, or a failure carrying the error when safeApiCall takes its second block.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.FetchAllPlaylistQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class FetchAllPlaylistUseCase(
    private val repository: MangoRepository
) {
    operator fun invoke(
        query: FetchAllPlaylistQuery
    ): Flow<Any> {
        return flow {
            safeApiCall(
                {
                    emit(LoadingResult(null, null))
                    emit(
                        SuccessResult(
                            repository.fetchAllPlaylist(query)
                        )
                    )
                },
                {
                    emit(FailureResult(null, it))
                    // This is the block's last expression, so the message is what the block hands
                    // back to safeApiCall.
                    it.message
                }
            )
        }
    }
}
