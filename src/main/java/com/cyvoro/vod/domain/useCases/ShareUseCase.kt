/*
 * Requests a shareable link for the given query and exposes it as a flow: a loading result first,
 * then a success holding the returned model, or a failure carrying the error passed to
 * safeApiCall's error lambda.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.domain.models.ShareModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.FailureResult
import app.result.ResultWrapper
import app.util.safeApiCall

class ShareUseCase(private val repository: MangoRepository) {

    operator fun invoke(query: ShareQuery) = flow<ResultWrapper<ShareModel>> {
        safeApiCall({
            emit(LoadingResult(null, null))
            val data = repository.fetchSharableLink(query)
            emit(SuccessResult(data, null))
        }, { error ->
            emit(FailureResult(null, error))
        })
    }
}
