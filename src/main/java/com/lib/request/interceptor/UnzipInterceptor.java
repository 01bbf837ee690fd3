/*
 * An OkHttp interceptor that relabels chosen responses as application/zip. It keeps their length
 * and streams from the same body source, so nothing is read or buffered here.
 */
package com.lib.request.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Marks resource packs (.zip, or .arar with its zip_password) as zip bodies, whatever type the server
 * sends, so that DownloadParser unpacks them.
 */
public class UnzipInterceptor implements Interceptor {
    public final Context context;

    public UnzipInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String path = chain.request().url().encodedPath();
        ResponseBody body = response.body();
        // The test uses the request's encoded path, so a query string does not hide the extension.
        // The zip_password header alone also qualifies, whatever the path.
        if (body == null || !(path.endsWith(".zip") || path.endsWith(".arar") || response.header("zip_password") != null)) {
            return response;
        }
        // The header too: OkHttp's cache rebuilds the body from it.
        return response.newBuilder().header("Content-Type", "application/zip")
                .body(ResponseBody.create(MediaType.get("application/zip"), body.contentLength(), body.source())).build();
    }
}
