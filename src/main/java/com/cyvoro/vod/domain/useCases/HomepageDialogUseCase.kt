/*
 * Exposes the home page announcement fetch as a cold flow: a LoadingResult first, then a
 * SuccessResult whose model may be null, or a FailureResult built in safeApiCall's error block.
 */
package com.cyvoro.vod.domain.useCases

import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.FetchHomePageDialogQuery
import com.cyvoro.vod.domain.models.HomeAnnouncementModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class HomepageDialogUseCase(private val repository: MangoRepository){

    operator fun invoke(query: FetchHomePageDialogQuery): Flow<ResultWrapper<HomeAnnouncementModel?>> =
        flow {
            safeApiCall(
                {
                    emit(LoadingResult())
                    val userData = repository.fetchHomePageDialog(query)
                    emit(SuccessResult(userData))
                },
                {
                    // The failure carries no data, only the error passed to this block.
                    emit(FailureResult(null, it))
                }
            )
        }
}
