/*
 * Posts analytics events. The OmnyAnalytics object becomes the request body through the Retrofit
 * instance's converter, and the OmnyAnalyticsQuery entries go into the URL query string.
 */
package com.cyvoro.vod.data.remote.api;

import okhttp3.ResponseBody;

import com.cyvoro.vod.data.remote.query.OmnyAnalytics;
import com.cyvoro.vod.data.remote.query.OmnyAnalyticsQuery;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface OmnyAnalyticsApi {

    @POST("api/consumption/events")
    Object postOmnyAnalytics(
            @Body OmnyAnalytics omnyAnalytics,
            @QueryMap OmnyAnalyticsQuery omnyAnalyticsQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

}
