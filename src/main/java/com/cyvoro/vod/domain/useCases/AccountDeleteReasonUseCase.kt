/*
 * Turns the repository's account-delete-reason fetch into a flow of result states, sending any
 * error that safeApiCall passes to its handler out as a failure.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.AccountDeleteReasonQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

/**
 * Nothing runs until the returned flow is collected, and each collection fetches again.
 */
class AccountDeleteReasonUseCase(
    private val repository: MangoRepository
) {
    // Emits a loading state, then either the fetched reasons or the error that occurred.
    operator fun invoke(query: AccountDeleteReasonQuery) =
        flow {
            safeApiCall(
                {
                    // Loading is emitted before the fetch starts, so a collector sees it even when
                    // the request then fails.
                    emit(LoadingResult(null, null))
                    val response = repository.fetchAccountDeleteReason(query)
                    emit(SuccessResult(response, null))
                },
                { error: AppError ->
                    emit(FailureResult(null, error))
                }
            )
        }
}
