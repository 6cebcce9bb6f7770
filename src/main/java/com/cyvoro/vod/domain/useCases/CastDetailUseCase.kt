/*
 * Wraps a single cast-detail lookup in a cold Flow of ResultWrapper states. The repository call
 * runs afresh for every collector.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.CastDetailQuery
import com.cyvoro.vod.domain.models.CastDetailModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.FailureResult
import app.result.ResultWrapper
import app.util.safeApiCall

class CastDetailUseCase(private val repository: MangoRepository) {
    operator fun invoke(query: CastDetailQuery): Flow<ResultWrapper<CastDetailModel>> = flow {
        safeApiCall(
            {
                emit(LoadingResult())
                emit(SuccessResult(repository.fetchCastDetail(query)))
            },
            {
                // The failure carries null data plus the failure value, and the handler returns
                // that value's message to safeApiCall.
                emit(FailureResult(null, it))
                it.message
            }
        )
    }
}
