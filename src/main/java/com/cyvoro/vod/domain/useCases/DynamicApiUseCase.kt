/*
 * Builds a request from a block's api string and returns the fetched items. Invoke splits the
 * string into a path and a parameter map, adds paging keys for some block types, then calls one
 * repository method for recommendation blocks and another for all other types.
 */
package com.cyvoro.vod.domain.useCases

import com.cyvoro.vod.domain.models.BaseModel
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.repository.MangoRepository
import app.util.safeApiCall

class DynamicApiUseCase(
    private val repository: MangoRepository,
    ) {
    suspend operator fun invoke(
        model: BlockListModel
    ) : List<BaseModel>
    {
        // This is returned as-is if the block never reaches the assignment below, so the caller
        // then gets an empty list.
        var list: List<BaseModel> = emptyList()
        safeApiCall(
            block = {

                val apiPath = getApiPath(model.api)
                val apiQuery = getApiQuery(model.api)

                val page = when(model.type){
                    "resume_watching" -> 12
                    "radio_on_air" -> 100
                    "tv_on_air" -> 100
                    "custom_live_channels" -> 100
                    else -> 0
                }

                when(model.type) {
                    "resume_watching",
                    "radio_on_air",
                    "tv_on_air",
                    "custom_live_channels" -> {
                        // These keys replace any p or limit already in the url. For example,
                        // "feed?limit=5" with type tv_on_air sends {limit=100, p=1}.
                        apiQuery["p"] = 1.toString()
                        apiQuery["limit"] = page.toString()
                    }

                }

                apiQuery.toString()

                list = if (model.type == "recommendation_module") {
                            // recommendation_module gets no paging keys and has its own repository
                            // call.
                            repository.fetchDynamicRecommendation(
                                url = apiPath,
                                params = apiQuery,
                                type = model.type
                            )
                        } else {
                            repository.fetchDynamicRequest(
                                url = apiPath,
                                params = apiQuery,
                                type = model.type
                            )
                        }
                list.size
            }
        ) {
            it.message
        }

        return list
    }

    private fun getApiPath(api: String?) : String {
        return if(api.isNullOrEmpty()){
            ""
        }else {
            // Keeps the text before the first '?', so "feed/items?a=1" gives "feed/items". A
            // string without '?' is returned whole.
            api.split("?")[0]
        }
    }

    // Parses the query string of the api url into a map
    private fun getApiQuery(api: String?) : HashMap<String, String> {
        return if(api.isNullOrEmpty()){
            HashMap()
        }else {
            val queryMap = HashMap<String, String>()
            val query = api.split("?").getOrNull(1)?.split("&") ?: emptyList()
            query.forEach {
                val arg = it.split("=")
                // A pair without '=' is dropped, and only the text after the first '=' and before
                // any second one is kept, so "a=1=2" maps a to 1. A repeated key keeps its last
                // value.
                if (arg.size > 1) {
                    queryMap[arg[0]] = arg[1]
                }
            }

            queryMap
        }
    }
}
