/*
 * Fetches live channels as a cold flow emitting a loading result, then the channels usable for
 * catch-up or live viewing, or a failure result.
 */
package com.cyvoro.vod.domain.useCases

import app.util.safeApiCall
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.LiveChannelQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow

class LiveChannelUseCase(private val repository: MangoRepository) {

    operator fun invoke(query: LiveChannelQuery, isFromCatchup: Boolean = false) = flow {
        safeApiCall({
            emit(LoadingResult())
            var response = repository.fetchLiveChannels(query)

            if (isFromCatchup)
                // Only a flag of exactly "no" drops a channel; "yes", blank or other text keeps
                // it.
                response = response.filter { it.enableCatchup != "no" }
            else
                response = response.filter { it.enableLive != "no" }

            emit(SuccessResult(response))
        }, {
            emit(FailureResult(null, it))
        })

    }
}
