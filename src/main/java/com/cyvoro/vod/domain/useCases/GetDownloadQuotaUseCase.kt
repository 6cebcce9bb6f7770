/*
 * Wraps the download-quota fetch from the repository in a cold Flow. Each collection emits a
 * loading result, then either the fetched quota or the error.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.DownloadQuotaQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class GetDownloadQuotaUseCase(
    val repository: MangoRepository
) {
    /**
     * The flow is typed Any and carries three result classes, so collectors must check each
     * value's runtime type.
     */
    operator fun invoke(query: DownloadQuotaQuery): Flow<Any> {
        return flow {
            // Errors from the call are reported through the second block
            safeApiCall(
                {
                    emit(LoadingResult(null, null))
                    val downloadQuota = repository.fetchDownloadQuote(query)
                    emit(SuccessResult(downloadQuota, null))
                },
                { error -> emit(FailureResult(null, error)) }
            )
        }

    }
}
