/*
 * Fetches clips from a caller-chosen path. With encoded = true the path is inserted as given, so
 * it may contain slashes, and OmnyClipsQuery supplies the query string.
 */
package com.cyvoro.vod.data.remote.api;

import okhttp3.ResponseBody;

import com.cyvoro.vod.data.remote.query.OmnyClipsQuery;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface OmnyApi {

    @GET("{path}")
    Object fetchOmyClips(
            @Path(value = "path", encoded = true) String path,
            @QueryMap OmnyClipsQuery omnyClipsQuery,
            Continuation<? super Response<ResponseBody>> continuation
    );

}
