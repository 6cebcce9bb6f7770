/*
 * Fetches banner ads with a Retrofit GET whose path is built from env and version. With the
 * defaults it requests stage/v2.4/ads/display/multiple, and encoded = true inserts both values
 * unescaped.
 */
package com.cyvoro.vod.data.remote.api

import okhttp3.ResponseBody
import com.cyvoro.vod.data.remote.query.CastoolaAdsQuery
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface CastoolaApi {

    @GET("{env}/{version}/ads/display/multiple")
    suspend fun fetchBannerAds(
        @Path("env", encoded = true) env: String = "stage",
        @Path("version", encoded = true) version: String = "v2.4",
        @QueryMap query: CastoolaAdsQuery,
    ): Response<ResponseBody>
}
