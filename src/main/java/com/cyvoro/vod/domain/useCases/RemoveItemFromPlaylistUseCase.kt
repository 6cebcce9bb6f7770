/*
 * Removes an item from a playlist as a cold flow. Once collected, it emits a loading state and
 * then one outcome. The repository response goes into SuccessResult unchanged, with no check of
 * its contents. Collectors must therefore read whether the removal worked from the returned value
 * itself.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.RemoveItemFromPlaylistQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class RemoveItemFromPlaylistUseCase(
    private val repository: MangoRepository,
) {
    operator fun invoke(query: RemoveItemFromPlaylistQuery): Flow<ResultWrapper<AuthResult>> =
        flow {
            safeApiCall(
                {
                    emit(LoadingResult(null, null))
                    val response = repository.removeItemFromPlaylist(query)
                    emit(
                        SuccessResult(
                            response,
                            null
                        )
                    )
                },
                {
                    // Takes whatever safeApiCall passes to its second lambda and emits it with no
                    // data attached.
                    emit(FailureResult(null, it))
                }
            )
        }
}
