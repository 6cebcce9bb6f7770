package com.cyvoro.vod.data.remote.api

import bl.o0
import com.cyvoro.vod.data.remote.query.CastoolaAdsQuery
import sl.v0_2
import ul.f_2
import ul.s_2
import ul.u_2

interface CastoolaApi {

    /**
     * Both path segments are sent unescaped, so a version like "v2.4" keeps its dot and any slash
     * in env stays a path separator.
     */
    @f_2("{env}/{version}/ads/display/multiple")
    suspend fun fetchBannerAds(
        @s_2("env", encoded = true) env: String = "stage",
        @s_2("version", encoded = true) version: String = "v2.4",
        @u_2 query: CastoolaAdsQuery,
    ): v0_2<o0>
}
