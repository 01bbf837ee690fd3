/*
 * Retrofit endpoints: plain and streamed GETs of an absolute URL, and an update check that queries
 * the base URL itself with type and version parameters.
 */
package com.lib.request.services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NodeService {
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    @GET(".")
    Call<ResponseBody> checkUpdate(@Query("type") String type, @Query("version") String version);

    @GET
    @Streaming
    Call<ResponseBody> streamUrl
(@Url String url);
}
