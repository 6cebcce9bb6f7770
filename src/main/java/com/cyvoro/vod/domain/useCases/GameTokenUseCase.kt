/*
 * Wraps the game-token fetch in a cold flow. It emits loading first, then the repository result,
 * or a failure state built from safeApiCall's error block.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.GameTokenQuery
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult

class GameTokenUseCase(
    private val repository: MangoRepository,
    private val dataStoreRepository: DataStorePreferences,
) {
    operator fun invoke(query: GameTokenQuery) = flow {

        // The second block receives the error when the request fails
        safeApiCall(
            {
                emit(LoadingResult(null, null))
                val result = repository.fetchGameToken(query)

                // Both branches emit SuccessResult with the whole result, so a response with
                // successful set to false still reaches collectors as a success, and they must
                // check result.successful themselves.
                if (result.successful) {

                    emit(
                        SuccessResult(result, null)
                    )

                } else {
                    result.errorMessage.equals("INVALID_TOKEN")

                    emit(
                        SuccessResult(result, null)
                    )
                }
            },
            { error ->
                emit(
                    FailureResult(null, error)
                )
            }
        )
    }
}
