package com.lib.request.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import cb.a1_2;
import cb.d0_2;
import cb.h0_2;
import cb.i0_2;
import cb.u0_2;
import cb.v0_2;
import cb.z0_2;

import gb.f;

import java.io.IOException;

/**
 * Adds platform and device model values to every request. While a network is available, it also
 * rewrites the response cache headers.
 */
public class NetInterceptor implements i0_2 {
    public final Context context;

    public NetInterceptor(Context context) {
        this.context = context;
    }

    @Override // cb.i0_2
    public final a1_2 intercept(h0_2 chain) throws IOException {
        f chainImpl = (f) chain;
        v0_2 request = chainImpl.f;
        request.getClass();
        u0_2 requestBuilder = new u0_2(request);
        ((d0_2) requestBuilder.c).i("platform", "android");
        ((d0_2) requestBuilder.c).i("device_model", Build.MODEL);
        a1_2 response = chainImpl.a(requestBuilder.a());
        // "connectivity" is Context.CONNECTIVITY_SERVICE.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            response.getClass();
            z0_2 responseBuilder = new z0_2(response);
            responseBuilder.f.h("Pragma");
            responseBuilder.f.i("Cache-Control", "public,max-age=0");
            return responseBuilder.a();
        }
        return response;
    }
}
