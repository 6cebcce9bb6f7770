/*
 * Turns one repository request to remove a live event reminder into a cold Flow: a loading state
 * first, then the repository's AuthResult as a success, or a failure carrying the exception passed
 * to onError.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.RemoveLiveEventReminderQuery
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class RemoveLiveEventReminderUseCase(private val repository: MangoRepository) {

    /**
     * Nothing runs until the flow is collected, and each collection sends its own request.
     */
    operator fun invoke(query: RemoveLiveEventReminderQuery): Flow<ResultWrapper<AuthResult>> = flow {
        safeApiCall(
            block = {
                emit(LoadingResult())
                val result = repository.removeLiveEventReminder(query)
                emit(SuccessResult(result))
            },
            onError = { exception ->
                emit(FailureResult(null, exception))
            }
        )
    }
}
