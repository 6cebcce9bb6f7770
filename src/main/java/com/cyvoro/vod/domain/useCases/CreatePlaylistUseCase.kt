/*
 * Turns a playlist creation request into a cold Flow of ResultWrapper values, which the caller
 * collects to follow the request.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.CreatePlaylistQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class CreatePlaylistUseCase (
    private val repository: MangoRepository
){
    operator fun invoke(query: CreatePlaylistQuery): Flow<ResultWrapper<AuthResult>> = flow{
        safeApiCall({
            // Loading is emitted before the repository call, so collectors see it first. The error
            // block emits a FailureResult that carries the error and no data.
            emit(LoadingResult(null, null))
            emit(SuccessResult(repository.createPlaylist(query), null))
        }) { e->
            emit(FailureResult(null, e))
        }
    }
}
