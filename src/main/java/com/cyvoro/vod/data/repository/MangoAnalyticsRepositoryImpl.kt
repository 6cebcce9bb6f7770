/*
 * Forwards analytics payloads unchanged to AnalyticsApi. A completion post returns nothing to the
 * caller. The online update and the resume position calls read the whole response body into a
 * string, and they return null when the response has no body.
 */
package com.cyvoro.vod.data.repository

import com.cyvoro.vod.data.remote.api.AnalyticsApi
import com.cyvoro.vod.data.remote.query.CompletionAnalytics
import com.cyvoro.vod.data.remote.query.SendResumePositionQuery
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import com.cyvoro.vod.domain.repository.MangoAnalyticsRepository

class MangoAnalyticsRepositoryImpl(
    private val api: AnalyticsApi
) : MangoAnalyticsRepository {

    override suspend fun postCompletionAnalytics(model: CompletionAnalytics) {
        api.postCompletionAnalytics(model)
    }

    override suspend fun postUpdateOnlineAnalytics(model: UpdateOnlineAnalytics): String? {
        val result = api.postUpdateOnlineAnalytics(model)
        return result.body()?.string()
    }

    override suspend fun sendResumePosition(model: SendResumePositionQuery): String? {
        val result = api.sendResumePosition(model)
        return result.body()?.string()
    }

}
