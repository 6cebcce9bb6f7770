/*
 * Turns one sub-profile delete request into a flow that emits a loading state, then the repository
 * response wrapped in a success result, or a failure result if safeApiCall's onError gets a
 * throwable. An error message containing INVALID_TOKEN also clears the stored user data.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.DeleteSubProfileQuery
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoAuthRepository
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class DeleteSubProfileUseCase (
    private val repository: MangoAuthRepository,
    private val dataStoreRepository: DataStorePreferences
) {
    operator fun invoke(query: DeleteSubProfileQuery) = flow {
        safeApiCall( block = {
            emit(LoadingResult(null, null))
            val result = repository.deleteSubProfile(query)

            if(result.successful){
                emit(SuccessResult(result, null))
            }else{
                // orEmpty makes a null errorMessage count as empty, so it never matches and the
                // stored user data is kept.
                if (result.errorMessage.orEmpty().contains("INVALID_TOKEN")) {
                    dataStoreRepository.setUserData(null)
                }
                // This branch also emits SuccessResult, so callers must read successful on the
                // wrapped result.
                emit(SuccessResult(result, null))
            }

        } , onError = { throwable ->
            emit(FailureResult(null, throwable)) })
    }



}
