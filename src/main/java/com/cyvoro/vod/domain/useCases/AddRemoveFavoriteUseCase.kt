/*
 * Wraps one repository call that adds or removes a favorite in a flow of result states: loading
 * first, then the response, or a failure state when safeApiCall hands an error over.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.AddRemoveFavoriteQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class AddRemoveFavoriteUseCase(
    val repository: MangoAuthRepository,
    private val dataStoreRepository: DataStorePreferences
) {

    /**
     * Each collection reruns the flow builder, so every collector triggers its own repository
     * call.
     */
    operator fun invoke(
        query: AddRemoveFavoriteQuery
    ): Flow<ResultWrapper<AuthResult>> = flow {
        // The trailing lambda turns the error safeApiCall passes it into a FailureResult with no
        // data.
        safeApiCall({
            // Loading goes out before the repository call, so collectors see it first.
            emit(LoadingResult(null, null))
            val response = repository.addRemoveFavorite(query)
            if (response.successful) {
                emit(
                    SuccessResult(response, null)
                )
            } else {
                // Before emitting, the error message is checked for "INVALID_TOKEN";
                // the response still goes out as SuccessResult, so collectors must read successful
                // or errorMessage themselves.
                response.errorMessage.orEmpty().contains("INVALID_TOKEN")
                emit(SuccessResult(response, null))
            }

        }) { e ->
            emit(FailureResult(null, e))
        }
    }
}
