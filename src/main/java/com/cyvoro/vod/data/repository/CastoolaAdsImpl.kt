/*
 * Fetches banner ads for a given environment, version and query, parses the raw response body text
 * with a custom parser and maps each parsed entry to a domain ad model. The response body may be
 * null, and that null is passed straight to the parser.
 */
package com.cyvoro.vod.data.repository

import com.cyvoro.vod.data.local.DatabaseSource
import com.cyvoro.vod.data.mapper.toCastoolaAdsModel
import com.cyvoro.vod.data.remote.api.CastoolaApi
import com.cyvoro.vod.data.remote.customParser.parseCastoolaAds
import com.cyvoro.vod.data.remote.query.CastoolaAdsQuery
import com.cyvoro.vod.domain.models.CastoolaAdsModel
import com.cyvoro.vod.domain.repository.CastoolaAdsRepository

class CastoolaAdsImpl(
    private val db: DatabaseSource,
    private val api: CastoolaApi
) : CastoolaAdsRepository {
    override suspend fun fetchCastoolaBannerAds(
        version: String,
        env: String,
        castoolaAdsQuery: CastoolaAdsQuery
    ): List<CastoolaAdsModel> =
        parseCastoolaAds(api.fetchBannerAds(env, version, castoolaAdsQuery).body()?.string())
            .map(::toCastoolaAdsModel)
}
