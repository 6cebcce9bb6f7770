package com.cyvoro.vod.data.remote.api

import bl.o0
import com.cyvoro.vod.data.remote.query.CompletionAnalytics
import com.cyvoro.vod.data.remote.query.SendResumePositionQuery
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import sl.v0_2
import ul.d_2
import ul.e_2
import ul.o_2
import ul.t_2

/**
 * Form-encoded posts; each query object is sent as the form field map.
 */
interface AnalyticsApi {
    // Send Resume Position
    @e_2
    @o_2("nand/setResumePosition")
    suspend fun sendResumePosition(@d_2 query: SendResumePositionQuery): v0_2<o0>

    // Completion Analytics Report
    @e_2
    @o_2("nand/")
    suspend fun postCompletionAnalytics(
        @d_2 analytics: CompletionAnalytics,
        @t_2("scope") scope: String = "player",
        @t_2("action") action: String = "completionrate"
    ): Unit

    /**
     * Unlike postCompletionAnalytics, this returns the raw response so callers can inspect the
     * status and body.
     */
    @e_2
    @o_2("crosssitestats/UpdateOnline")
    suspend fun postUpdateOnlineAnalytics(
        @d_2 analytics: UpdateOnlineAnalytics,
    ): v0_2<o0>
}
