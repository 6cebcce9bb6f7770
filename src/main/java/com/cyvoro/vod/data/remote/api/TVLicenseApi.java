/*
 * Makes two POSTs under Retailers/. The first is a form-encoded token request whose headers come
 * from the SolnoLioHeader map. The second is a customer validation whose body is serialized by the
 * Retrofit converter.
 */
package com.cyvoro.vod.data.remote.api;

import okhttp3.ResponseBody;

import com.cyvoro.vod.data.remote.headers.SolnoLioHeader;
import com.cyvoro.vod.data.remote.query.SolnoLioClientDetailQuery;
import com.cyvoro.vod.data.remote.query.SolnoLioQuery;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface TVLicenseApi {

    @FormUrlEncoded
    @POST("Retailers/token")
    Object fetchSolnoLioToken(
            @HeaderMap SolnoLioHeader header,
            @FieldMap SolnoLioQuery solnoLioQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * The token string is sent as the Authorization header exactly as given, so any scheme prefix
     * must already be included; a null value leaves the header out.
     */
    @POST("Retailers/Customer/validate")
    Object fetchSolnoLioClientDetail(
            @Header("Authorization") String token,
            @Body SolnoLioClientDetailQuery solnoLioClientDetailQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );


}
