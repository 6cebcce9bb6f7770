/*
 * Declares one suspending call that returns the banner ads for an app version, an environment and
 * a query. Callers must run it inside a coroutine.
 */
package com.cyvoro.vod.domain.repository

import com.cyvoro.vod.data.remote.query.CastoolaAdsQuery
import com.cyvoro.vod.domain.models.CastoolaAdsModel

/** What the data layer offers for CastoolaAdsRepository; CastoolaAdsImpl implements it. */
interface CastoolaAdsRepository {
    suspend fun fetchCastoolaBannerAds(version: String, env: String, castoolaAdsQuery: CastoolaAdsQuery): List<CastoolaAdsModel>
}
