/*
 * Wraps one repository fetch of live channel detail in a flow: it emits a LoadingResult, then a
 * SuccessResult carrying the fetched detail, or a FailureResult carrying whatever safeApiCall
 * hands to its second lambda.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class LiveChannelDetailUseCase(private val repository: MangoRepository) {
    operator fun invoke(query: LiveChannelDetailQuery) = flow {
        safeApiCall({
            emit(LoadingResult(null, null))
            val result = repository.fetchLiveChannelDetail(query)
            emit(SuccessResult(result, null))
        }, {
            emit(FailureResult(null, it))
        })
    }
}
