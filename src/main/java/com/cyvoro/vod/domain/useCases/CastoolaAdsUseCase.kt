/*
 * Fetches banner ads for a query as a cold Flow that emits a loading state, then the ad list or a
 * failure. Each collection starts a new repository call.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.CastoolaAdsQuery
import com.cyvoro.vod.domain.models.CastoolaAdsModel
import com.cyvoro.vod.domain.repository.CastoolaAdsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.FailureResult
import app.result.ResultWrapper
import app.util.safeApiCall

class CastoolaAdsUseCase(
    private val repository: CastoolaAdsRepository,
) {
    operator fun invoke(query: CastoolaAdsQuery): Flow<ResultWrapper<List<CastoolaAdsModel>?>> =
        flow {
            safeApiCall(
                {
                    emit(LoadingResult())

                    // The two fixed string arguments go with every request, so only the query
                    // changes between calls.
                    val adsResponse = repository.fetchCastoolaBannerAds(
                        "v2.4",
                        "prod",
                        query
                    )
                    adsResponse.size

                    emit(SuccessResult(adsResponse))
                },
                {
                    // A failure after Loading was emitted is reported as a FailureResult with null
                    // data, so collectors see Loading and then Failure.
                    emit(FailureResult(null, it))
                    it.message
                }
            )
        }
}
