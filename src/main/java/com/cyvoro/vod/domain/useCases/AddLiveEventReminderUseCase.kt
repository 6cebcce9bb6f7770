/*
 * Turns the repository call that adds a live event reminder into a cold flow: nothing runs until
 * it is collected, and each collection sends the request again.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.AddLiveEventReminderQuery
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.AppError
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.FailureResult
import app.result.ResultWrapper
import app.util.safeApiCall

class AddLiveEventReminderUseCase(private val repository: MangoRepository) {
    operator fun invoke(query: AddLiveEventReminderQuery): Flow<ResultWrapper<UserModel>> {
        return flow {
            // A failure inside the first block is handed to the second one
            safeApiCall({
                emit(LoadingResult(null, null))
                val model = repository.addLiveEventReminder(query)
                // Reached only when the repository call returns normally; otherwise no success is
                // emitted, and the error path emits a failure that carries no data.
                emit(SuccessResult(model, null))
            }, { error: AppError ->
                emit(FailureResult(null, error))
            })
        }
    }
}
