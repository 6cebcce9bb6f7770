/*
 * Wraps the repository's radio show detail fetch in a cold flow that emits loading, then either
 * the fetched model or a failure. Each collection runs the fetch again.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.RadioShowDetailQuery
import com.cyvoro.vod.domain.models.ShowDetailModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.result.ResultWrapper
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.util.safeApiCall

class RadioShowDetailUseCase(private val repository: MangoRepository) {

    operator fun invoke(query: RadioShowDetailQuery) = flow<ResultWrapper<ShowDetailModel>> {
        safeApiCall({
            // Loading is emitted before the repository call, so collectors can show progress while
            // the fetch suspends.
            emit(LoadingResult())
            emit(
                SuccessResult(
                    repository.fetchRadioShowDetail(query)
                )
            )
        }) { throwable ->
            emit(FailureResult(null, throwable))
        }
    }
}
