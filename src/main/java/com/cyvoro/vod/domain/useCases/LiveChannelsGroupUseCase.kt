/*
 * Fetches channel groups as a cold flow emitting a loading result, then each group with channels
 * filtered for catch-up or live use, or a failure result.
 */
package com.cyvoro.vod.domain.useCases

import app.util.safeApiCall
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.LiveChannelGroupQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow

class LiveChannelsGroupUseCase(private val repository: MangoRepository) {

    operator fun invoke(query: LiveChannelGroupQuery, isFromCatchup: Boolean = false) = flow {
        safeApiCall({
            emit(LoadingResult())
            val response = repository.fetchLiveChannelsGroup(query).map { group ->
                var channels = group.channels
                // Channels flagged exactly "no" are removed; a group left with no channels is
                // still emitted.
                if (isFromCatchup) channels = group.channels.filter { it.enableCatchup != "no" }
                else channels = group.channels.filter { it.enableLive != "no" }
                // copy keeps the group's other fields unchanged.
                group.copy(channels = channels)
            }
            emit(SuccessResult(response))
        }, {
            emit(FailureResult(null, it))
        })
    }
}
