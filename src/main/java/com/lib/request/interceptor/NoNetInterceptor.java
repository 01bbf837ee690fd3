package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cb.a1_2;
import cb.d0_2;
import cb.h0_2;
import cb.i0_2;
import cb.j_2;
import cb.u0_2;
import cb.v0_2;
import cb.z0_2;

import gb.f;

import java.io.IOException;

/**
 * While offline, rewrites the request's Cache-Control and allows the response to be served stale
 * for up to 30 days.
 */
public class NoNetInterceptor implements i0_2 {
    public final Context context;

    public NoNetInterceptor(Context context) {
        this.context = context;
    }

    @Override // cb.i0_2
    public final a1_2 intercept(h0_2 chain) throws IOException {
        boolean connected;
        f chainImpl = (f) chain;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        // A missing ConnectivityManager and the absence of an active network both count as
        // offline.
        if (connectivityManager == null) {
            connected = false;
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            connected = false;
            if (activeNetworkInfo != null) {
                connected = activeNetworkInfo.isConnected();
            }
        }
        v0_2 request = chainImpl.f;
        if (!connected) {
            request.getClass();
            u0_2 requestBuilder = new u0_2(request);
            String cacheControl = j_2.n.toString();
            // An empty directive string removes the header instead of sending an empty value.
            if (cacheControl.isEmpty()) {
                ((d0_2) requestBuilder.c).h("Cache-Control");
            } else {
                ((d0_2) requestBuilder.c).i("Cache-Control", cacheControl);
            }
            a1_2 response = chainImpl.a(requestBuilder.a());
            response.getClass();
            z0_2 responseBuilder = new z0_2(response);
            // 2592000 s is 30 days: 30 × 24 × 3600.
            responseBuilder.f.i("Cache-Control", "public, only-if-cached, max-stale=2592000");
            responseBuilder.f.h("Pragma");
            return responseBuilder.a();
        }
        // Online requests pass through unchanged.
        return chainImpl.a(request);
    }
}
