/*
 * Fetches the clips of one Omny program as a cold Flow. It emits a loading result, then the
 * repository's list as a success result, or a failure result that carries the AppError.
 */
package com.cyvoro.vod.domain.useCases

import app.result.AppError
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall
import com.cyvoro.vod.data.remote.query.OmnyClipsQuery
import com.cyvoro.vod.domain.repository.OmnyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OmnyClipUseCase(private val repository: OmnyRepository) {
    operator fun invoke(programID: String, query: OmnyClipsQuery): Flow<ResultWrapper<List<*>>> =
        flow {
            safeApiCall({
                emit(LoadingResult())
                // For programID "42" the path ends in "programs/42/clips". The ID is inserted as
                // it is, without encoding.
                val clipsPath = "orgs/YOUR_OMNY_ORG_ID/programs/$programID/clips"
                val result = repository.fetchOmnyClips(clipsPath, query)
                emit(SuccessResult(result))
            }, { failure: AppError ->
                emit(FailureResult(null, failure))
            })

        }
}
