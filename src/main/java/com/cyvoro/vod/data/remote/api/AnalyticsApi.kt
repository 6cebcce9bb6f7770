/*
 * Retrofit endpoints for playback analytics. Each is a form-encoded POST whose fields come from a
 * query object, and @FieldMap requires that object to be a Map.
 */
package com.cyvoro.vod.data.remote.api

import okhttp3.ResponseBody
import com.cyvoro.vod.data.remote.query.CompletionAnalytics
import com.cyvoro.vod.data.remote.query.SendResumePositionQuery
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface AnalyticsApi {
    // Send Resume Position
    @FormUrlEncoded
    @POST("nand/setResumePosition")
    suspend fun sendResumePosition(@FieldMap query: SendResumePositionQuery): Response<ResponseBody>

    // Completion Analytics Report
    @FormUrlEncoded
    @POST("nand/")
    suspend fun postCompletionAnalytics(
        @FieldMap analytics: CompletionAnalytics,
        @Query("scope") scope: String = "player",
        @Query("action") action: String = "completionrate"
    ): Unit

    /**
     * Returns the raw Response, so a failed status reaches the caller as data.
     * postCompletionAnalytics returns Unit instead, so Retrofit throws HttpException on a non-2xx
     * status.
     */
    @FormUrlEncoded
    @POST("crosssitestats/UpdateOnline")
    suspend fun postUpdateOnlineAnalytics(
        @FieldMap analytics: UpdateOnlineAnalytics,
    ): Response<ResponseBody>
}
