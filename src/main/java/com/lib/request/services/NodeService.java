package com.lib.request.services;

import cb.d1_2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface NodeService {
    @GET
    Call<d1_2> fetchUrl(@Url String url);

    /**
     * "." resolves to the base URL itself, with type and version added as query parameters.
     */
    @GET(".")
    Call<d1_2> checkUpdate(@Query("type") String type, @Query("version") String version);

    @GET
    @Streaming
    Call<d1_2> streamUrl(@Url String url);
}
