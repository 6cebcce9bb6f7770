package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.AddItemToPlaylistQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.AppError
import app.result.ResultWrapper
import util.safeCall

/**
 * Each call returns a new cold flow, so nothing reaches the repository until it is collected, and
 * every collection makes its own request.
 */
class AddItemToPlaylistUseCase(private val repository: MangoRepository) {
    operator fun invoke(query: AddItemToPlaylistQuery): Flow<ResultWrapper<AuthResult>> {
        return flow {
            // A failure inside the first block is handed to the second one
            safeCall({
                // Loading goes out first so collectors see it before the request, and a failure
                // can only follow it.
                emit(ResultWrapper.Loading(null, null))
                val result = repository.addItemToPlaylist(query)
                emit(ResultWrapper.Success(result, null))
            }, { error: AppError ->
                emit(ResultWrapper.Failure(null, error))
            })
        }
    }
}
