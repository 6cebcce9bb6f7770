package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.repository.MangoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.util.safeApiCall
import app.result.FailureResult
import app.result.LoadingResult
import app.result.ResultWrapper
import app.result.SuccessResult

class DynamicApiForLoadMoreUseCase(private val repository: MangoRepository){

    /**
     * The page replaces any "p" already in the api query, and the limit is always 20 per page.
     */
    operator fun invoke(model: BlockListModel, page: String):
            Flow<ResultWrapper<List<Any>>> = flow {
        safeApiCall({
            val path = getApiPath(model.api)
            val hashMap = getApiQuery(model.api)
            // Set after parsing so these values override the same keys from the api string.
            hashMap["p"] = page
            hashMap["limit"] = "20"
            emit(LoadingResult(null, null))
            val type = model.type
            val response = repository.fetchDynamicRequest(path, hashMap, type)
            emit(SuccessResult(response, null))
        },{
                appError ->
            emit(FailureResult(null, appError))
            appError.message
        })
    }

    // Part of the api before the query string
    private fun getApiPath(api: String?): String {
        if (api.isNullOrEmpty()) return ""
        return api.split("?")[0]
    }

    // Query parameters of the api as key/value pairs
    private fun getApiQuery(api: String?): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        if (api.isNullOrEmpty()) return hashMap
        // Each pair is split on "=", so "a=1&b=2" gives a→1, b→2; a later duplicate key overwrites
        // an earlier one. A pair without "=" is dropped, as DynamicApiUseCase drops it for the
        // first page.
        val query = api.split("?").getOrNull(1) ?: return hashMap
        for (it in query.split("&")) {
            val key = it.split("=")[0]
            val value = it.split("=").getOrNull(1) ?: continue
            hashMap[key] = value
        }
        return hashMap

    }
}
