/*
 * Forwards the listening events and their query straight to the clips analytics API and returns
 * nothing. Any exception from the call reaches the caller, since nothing here catches it.
 */
package com.cyvoro.vod.data.repository

import com.cyvoro.vod.data.remote.api.OmnyAnalyticsApi
import com.cyvoro.vod.data.remote.query.OmnyAnalytics
import com.cyvoro.vod.data.remote.query.OmnyAnalyticsQuery
import com.cyvoro.vod.domain.repository.OmnyAnalyticsRepository

/** Posts the listening events; the answer carries nothing the app reads. */
class OmnyAnalyticsRepositoryImpl(private val api: OmnyAnalyticsApi) : OmnyAnalyticsRepository {
    override suspend fun postOmnyAnalytics(data: OmnyAnalytics, query: OmnyAnalyticsQuery) {
        api.postOmnyAnalytics(data, query)
    }
}
