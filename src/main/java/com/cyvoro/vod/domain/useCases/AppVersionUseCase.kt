/*
 * Fetches app version details from the repository as a flow: loading first, then the model as
 * success, or a failure state when safeApiCall passes an error.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.AppVersionQuery
import com.cyvoro.vod.domain.models.AppVersionModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class AppVersionUseCase(
    val repository: MangoRepository,
) {

    operator fun invoke(query: AppVersionQuery): Flow<ResultWrapper<AppVersionModel>> = flow {
        safeApiCall({
            emit(LoadingResult(null, null))
            val response = repository.fetchAppVersion(query)
            // No status check happens here; whatever fetchAppVersion returns is emitted as
            // success.
            emit(SuccessResult(response, null))

        }) { e ->
            emit(FailureResult(null, e))
        }
    }
}
