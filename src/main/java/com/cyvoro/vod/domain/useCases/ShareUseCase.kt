package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.domain.models.ShareModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.flow
import app.result.ResultWrapper
import util.ContextFactory

class ShareUseCase(private val repository: MangoRepository) {

    /**
     * Emits Loading then Success with the link; a thrown error becomes a Failure carrying it.
     */
    operator fun invoke(query: ShareQuery) = flow<ResultWrapper<ShareModel>> {
        ContextFactory.safeCall({
            emit(ResultWrapper.Loading(null, null))
            // The query is passed through unchanged.
            val data = repository.fetchSharableLink(query)
            emit(ResultWrapper.Success(data, null))
        }, { error ->
            emit(ResultWrapper.Failure(null, error))
        })
    }
}
