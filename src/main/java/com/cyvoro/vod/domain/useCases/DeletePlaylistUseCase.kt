/*
 * Deletes a playlist through the repository as a flow that emits a loading result, then a success
 * result carrying the repository's AuthResult, or a failure result from safeApiCall's error
 * lambda.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall
import com.cyvoro.vod.data.remote.query.DeletePlaylistQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeletePlaylistUseCase(private val repository : MangoRepository)  {

        /**
         * The delete request runs only when the flow is collected, and runs again on each new
         * collection.
         */
        operator fun invoke(query: DeletePlaylistQuery): Flow<ResultWrapper<AuthResult>> =
            flow {
                safeApiCall({
                    emit(
                        LoadingResult()
                    )
                    val result =  repository.deletePlaylist(query)
                    emit(SuccessResult(result))
                }) { error ->
                    emit(FailureResult(null, error))
                }
            }


}
