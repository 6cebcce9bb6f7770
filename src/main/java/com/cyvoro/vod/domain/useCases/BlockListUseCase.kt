/*
 * Turns one block-list query into a cold Flow that reports a loading state, then the repository's
 * list or a failure. Each new collection runs the fetch again.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.BlockListQuery
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.FailureResult
import app.result.ResultWrapper
import app.util.safeApiCall

class BlockListUseCase(private val repository: MangoRepository) {

    operator fun invoke(query: BlockListQuery): Flow<ResultWrapper<List<BlockListModel>>> = flow {
        safeApiCall(
            {
                // Loading is emitted before the fetch, so a failing fetch gives collectors Loading
                // followed by Failure.
                emit(LoadingResult())
                emit(SuccessResult(repository.fetchBlockList(query)))
            },
            {
                emit(FailureResult(null, it))
                it.message
            }
        )
    }
}
