/*
 * Turns the avatar-list fetch into a cold flow of result states: loading, then success with the
 * repository's data, or a failure holding the error that safeApiCall passes on.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.AvatarListQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult

class GetAvatarListUseCase(private val repository: MangoRepository) {
    operator fun invoke(query: AvatarListQuery) = flow {

        // The second block receives the error when the request fails
        safeApiCall(
            {
                // Loading is emitted inside the guarded block, so on every collection it comes
                // before the request.
                emit(LoadingResult(null, null))
                val result = repository.fetchAvatarList(query)
                emit(
                    SuccessResult(result, null)
                )
            },
            { error ->
                emit(
                    FailureResult(null, error)
                )
            }
        )
    }
}
