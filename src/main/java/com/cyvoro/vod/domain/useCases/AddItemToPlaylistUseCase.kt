/*
 * Wraps one repository call that adds an item to a playlist in a cold flow, which emits a loading
 * state and then either the returned result or the error to whoever collects it.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.AddItemToPlaylistQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.AppError
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.FailureResult
import app.result.ResultWrapper
import app.util.safeApiCall

class AddItemToPlaylistUseCase(private val repository: MangoRepository) {
    operator fun invoke(query: AddItemToPlaylistQuery): Flow<ResultWrapper<AuthResult>> {
        return flow {
            // A failure inside the first block is handed to the second one
            safeApiCall({
                // Loading is emitted before the suspending repository call, so a collector sees it
                // even when that call then fails.
                emit(LoadingResult(null, null))
                val result = repository.addItemToPlaylist(query)
                emit(SuccessResult(result, null))
            }, { error: AppError ->
                emit(FailureResult(null, error))
            })
        }
    }
}
