/*
 * An OkHttp interceptor that sends every request to one configurable server when a server URL is
 * saved in the app's preferences, and otherwise passes requests through unchanged. The preference
 * is read again on each request, so a change takes effect on the next call.
 */
package com.lib.request.interceptor;

import android.content.Context;

import com.lib.request.PrefUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The remote servers' base URLs come from the "server_url" setting: when it is set (the stand-in server
 * of stubs/), every request goes there, with the original host as the first path segment.
 */
public final class ServerInterceptor implements Interceptor {
    public final Context context;

    public ServerInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = context.getSharedPreferences(PrefUtils.prefName, Context.MODE_PRIVATE).getString(PrefUtils.serverKey, null);
        // A missing setting and an unparsable one both leave base null, so the request goes out
        // unchanged.
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        if (base == null) {
            return chain.proceed(request);
        }
        // Example: a request to host h with path /x/y goes to the saved server's scheme, host and
        // port with path /h/x/y. The query string is kept.
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port())
                .encodedPath("/" + request.url().host() + request.url().encodedPath()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
