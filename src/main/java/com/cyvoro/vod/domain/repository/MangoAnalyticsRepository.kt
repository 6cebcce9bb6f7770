/*
 * Declares three suspending posts for playback analytics and resume position. MangoRepository also
 * declares sendResumePosition with the same query type.
 */
package com.cyvoro.vod.domain.repository

import com.cyvoro.vod.data.remote.query.CompletionAnalytics
import com.cyvoro.vod.data.remote.query.SendResumePositionQuery
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics

/** What the data layer offers for MangoAnalyticsRepository; MangoAnalyticsRepositoryImpl implements it. */
interface MangoAnalyticsRepository {
    /**
     * Returns nothing, so callers get no answer from a completion post.
     */
    suspend fun postCompletionAnalytics(model: CompletionAnalytics)

    suspend fun postUpdateOnlineAnalytics(model: UpdateOnlineAnalytics): String?

    suspend fun sendResumePosition(model: SendResumePositionQuery): String?
}
