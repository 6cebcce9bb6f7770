/*
 * Runs a playlist edit as a cold flow that emits a loading result, then a success result holding
 * the repository's reply; the error handler emits a failure result with the error instead.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.EditPlaylistQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class EditPlaylistUseCase(
    val repository: MangoRepository
) {
    operator fun invoke(
        query: EditPlaylistQuery
    ) = flow {
        safeApiCall(
            block = {
                emit(LoadingResult(null, null))
                emit(SuccessResult(repository.editPlaylist(query), null))
            },
            onError = {
                emit(FailureResult(null, it))
            }
        )
    }
}
