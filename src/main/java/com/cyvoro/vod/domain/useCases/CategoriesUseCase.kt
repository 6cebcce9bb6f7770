/*
 * Builds a flow for categories: when collected, it emits loading, then success wrapping the
 * repository's category fetch, or failure if safeApiCall passes its handler an error.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.CategoryQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class CategoriesUseCase(private val repository: MangoRepository) {
    operator fun invoke(query: CategoryQuery): Flow<ResultWrapper<*>> = flow {
        safeApiCall({
            // Loading goes out before the fetch starts, so collectors receive it before any result
            // arrives.
            emit(LoadingResult(null, null))
            emit(SuccessResult(repository.fetchCategories(query), null))
        }, { error ->
            emit(FailureResult(null, error))
        })
    }
}
