/*
 * Fetches the ethnic group list, saves it to preferences, and reports progress as a flow: loading,
 * then success with Unit, or failure with the error that safeApiCall passes in.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult
import app.util.safeApiCall

class FetchEthnicGroupUseCase constructor(
    private val repository: MangoRepository,
    private val dataStore: DataStorePreferences
) {

    operator fun invoke(): Flow<ResultWrapper<Unit>> {
        return flow {
            safeApiCall(
                {
                    emit(LoadingResult())
                    // A null fetch skips the save, yet the flow still emits success below.
                    repository.fetchEthnicGroup()?.let { it1 -> dataStore.setEthnicGroupList(it1) }
                    emit(SuccessResult(Unit))
                },
                { emit(FailureResult(null, it)) }
            )
        }
    }
}
