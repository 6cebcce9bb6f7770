/*
 * Fetches the province list, stores a non-null result in the data-store preferences, and reports
 * progress as a cold Flow: a loading marker, then either a success that carries no list or a
 * failure from safeApiCall.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.data.remote.query.ProvinceListQuery
import com.cyvoro.vod.domain.repository.DataStorePreferences
import com.cyvoro.vod.domain.repository.MangoRepository
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall

class ProvinceListUseCase(private val repository: MangoRepository, private val dataStore: DataStorePreferences) {
    operator fun invoke(
        query: ProvinceListQuery,
    ): Flow<Any> {
        return flow {
            emit(LoadingResult(null, null))
            safeApiCall(
                block = {
                val apiResult = repository.fetchProvinceList(query)
                if (apiResult != null) {
                    // A null response leaves the stored list untouched, yet the flow still ends in
                    // SuccessResult.
                    dataStore.setProvinceList(apiResult)
                }
                emit(SuccessResult(Unit,null))
            }, onError = {
                emit(FailureResult(null, it))
            })
        }
    }
}
