/*
 * Tags every outgoing request with platform and device model headers. When a network is available,
 * it then rewrites the response's caching headers so that a stored copy counts as stale at once.
 */
package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetInterceptor implements Interceptor {
    public final Context context;

    public NetInterceptor(Context context) {
        this.context = context;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Chain chain) throws IOException {
        Chain chainImpl = chain;
        Request request = chainImpl.request();
        request.getClass();
        Request.Builder requestBuilder = request.newBuilder();
        // header replaces any value already set under the same name, so a request's own platform
        // header is overwritten.
        requestBuilder.header("platform", "android");
        requestBuilder.header("device_model", Build.MODEL);
        Response response = chainImpl.proceed(requestBuilder.build());
        // Connectivity is checked only after the response arrives; a null active network, or one
        // that is not available, leaves the response as the server sent it.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            response.getClass();
            Response.Builder responseBuilder = response.newBuilder();
            responseBuilder.removeHeader("Pragma");
            responseBuilder.header("Cache-Control", "public,max-age=0");
            return responseBuilder.build();

        }
        return response;
    }
}
