/*
 * Switches requests to cache-only mode when the device has no connected network, and marks those
 * responses as usable while stale. With a connection, the request passes through unchanged.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NoNetInterceptor implements Interceptor {
    public final Context context;

    public NoNetInterceptor(Context context) {
        this.context = context;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Chain chain) throws IOException {
        boolean connected;
        Chain chainImpl = chain;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        // A missing ConnectivityManager or active network counts as offline; unlike
        // NetInterceptor, which asks isAvailable, this requires isConnected.
        if (connectivityManager == null) {
            connected = false;
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            connected = false;
            if (activeNetworkInfo != null) {
                connected = activeNetworkInfo.isConnected();
            }
        }
        Request request = chainImpl.request();
        if (!connected) {
            request.getClass();
            Request.Builder requestBuilder = request.newBuilder();
            // FORCE_CACHE asks OkHttp to answer from the cache only, at any staleness; its
            // directive string is not empty, so the header is set rather than removed.
            String cacheControl = CacheControl.FORCE_CACHE.toString();
            if (cacheControl.isEmpty()) {
                requestBuilder.removeHeader("Cache-Control");
            } else {
                requestBuilder.header("Cache-Control", cacheControl);
            }
            Response response = chainImpl.proceed(requestBuilder.build());
            response.getClass();
            Response.Builder responseBuilder = response.newBuilder();
            // max-stale=2592000 seconds is 30 days (2592000 / 86400).
            responseBuilder.header("Cache-Control", "public, only-if-cached, max-stale=2592000");
            responseBuilder.removeHeader("Pragma");
            return responseBuilder.build();
        }
        return chainImpl.proceed(request);

    }
}
