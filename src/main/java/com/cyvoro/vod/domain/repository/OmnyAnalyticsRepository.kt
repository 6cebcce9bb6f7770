/*
 * Declares one suspending call that takes an OmnyAnalytics payload and an OmnyAnalyticsQuery and
 * returns nothing to the caller.
 */
package com.cyvoro.vod.domain.repository

import com.cyvoro.vod.data.remote.query.OmnyAnalytics
import com.cyvoro.vod.data.remote.query.OmnyAnalyticsQuery

/** The podcast host's listening analytics; OmnyAnalyticsRepositoryImpl implements it. */
interface OmnyAnalyticsRepository {
    suspend fun postOmnyAnalytics(data: OmnyAnalytics, query: OmnyAnalyticsQuery)
}
