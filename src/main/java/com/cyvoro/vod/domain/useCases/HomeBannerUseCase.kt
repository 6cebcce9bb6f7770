/*
 * Turns the repository's banner fetch for a query into a cold flow that emits a LoadingResult,
 * then a SuccessResult holding the banner list, or a FailureResult from the error block; each
 * collection runs a new fetch.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import com.cyvoro.vod.domain.models.HomeBannerModel
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.HomeBannerQuery
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class HomeBannerUseCase(private val repository: MangoRepository){

    operator fun invoke(query: HomeBannerQuery): Flow<ResultWrapper<List<HomeBannerModel>>> =
        flow {
            safeApiCall(
                {
                    // Loading is emitted before the fetch so collectors can show progress while it
                    // runs.
                    emit(LoadingResult())
                    val userData = repository.fetchHomeBanner(query)
                    emit(SuccessResult(userData))
                },
                {
                    emit(FailureResult(null, it))
                    query.toString()
                    it.message
                }
            )
        }
}
