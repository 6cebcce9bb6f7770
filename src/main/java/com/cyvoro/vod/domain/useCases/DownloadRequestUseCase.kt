/*
 * Wraps a repository download request in a cold Flow that emits a loading result and then either
 * the repository's model as a success or, through the handler given to safeApiCall, a failure
 * carrying the error.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.DownloadRequestQuery
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult

class DownloadRequestUseCase (private val repository: MangoRepository){

    operator fun invoke(query: DownloadRequestQuery):Flow<ResultWrapper<DownloadModel>> =
        flow {
            safeApiCall({
                emit(LoadingResult(null, null))
                val response = repository.requestDownload( query)
                emit(SuccessResult(response, null))
            },{
                    // If requestDownload fails, collectors have already seen LoadingResult, so
                    // they get loading followed by a FailureResult with null data.
                    appError ->
                emit(FailureResult(null, appError))
            })

        }

}
