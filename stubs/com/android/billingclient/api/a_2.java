package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing (not served), under the name the shrinker gave it: the billing
 * client. The app connects it itself (BillingManager binds the store's service); until a store's
 * service is bound every call answers "disconnected". The store owns no purchase and shows no
 * purchase sheet, so a launched flow never completes: only a test's own call hands purchases to
 * purchasesListener or adds them to owned. Fields: state (a: 0 idle, 1 connecting, 2 connected, 3 closed), library version (b),
 * receivers (d), context (e), bound service (g), connection (h), acknowledging supported (n),
 * executor (B).
 */
public final class a_2 extends BillingClient {
    public int a;
    public final String b = "6.0.1";
    public k0_2 d;
    public final Context e;
    public IBinder g;
    public b0_2 h;
    public boolean n;
    public ExecutorService B;
    /** Tokens of the purchases the store was told to acknowledge. */
    public final Set<String> acknowledged = ConcurrentHashMap.newKeySet();
    /** The purchases the store owns for this user: none, unless a test adds one. */
    public static final List<n_2> owned = new ArrayList<>();
    /** The last billing flow launched; no sheet shows it. */
    public f launched;
    /** Told of purchases the user makes; no sheet shows here, so only a test tells it. */
    public final PurchasesUpdatedListener purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(Object pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.purchasesListener = listener;
    }

    /** isReady. */
    public boolean b() {
        return a == 2 && g != null && h != null;
    }

    /**
     * isFeatureSupported: product details ("fff") once connected. The stand-in store sells no
     * subscriptions, so every owned purchase is an in-app one.
     */
    public h_2 a(String feature) {
        if (!b()) {
            return e0_2.l;
        }
        return "fff".equals(feature) ? e0_2.k : e0_2.b;
    }

    /** launchBillingFlow. */
    public h_2 c(Activity activity, f params) {
        if (!b()) {
            return e0_2.l;
        }
        launched = params;
        return e0_2.k;
    }

    /** queryProductDetailsAsync: each queried product, with one offer for a subscription. */
    public void d(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!b()) {
            handler.post(() -> listener.onProductDetailsResponse(e0_2.l, new ArrayList()));
            return;
        }
        ArrayList<l_2> details = new ArrayList<>();
        for (p_2 product : params.getProductList()) {
            List<k_2> offers = "subs".equals(product.c)
                    ? Collections.singletonList(new k_2(product.b + ":base")) : null;
            details.add(new l_2(product.b, offers));
        }
        handler.post(() -> listener.onProductDetailsResponse(e0_2.k, details));
    }

    /** queryPurchasesAsync: what the store owns (nothing, unless a test hands it a purchase). */
    public void e(r params, PurchasesResponseListener listener) {
        if (!b()) {
            handler.post(() -> listener.onQueryPurchasesResponse(e0_2.l, new ArrayList()));
            return;
        }
        ArrayList<n_2> purchases = new ArrayList<>(owned);
        handler.post(() -> listener.onQueryPurchasesResponse(e0_2.k, purchases));
    }

    /** querySkuDetailsAsync: each queried SKU. */
    @Override
    public void f(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!b()) {
            handler.post(() -> listener.onSkuDetailsResponse(e0_2.l, null));
            return;
        }
        ArrayList<s_2> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                details.add(new s_2(new JSONObject().put("productId", sku).put("type", params.getSkuType()).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onSkuDetailsResponse(e0_2.k, details));
    }

    public Handler g() {
        return handler;
    }

    /** The result of a call that could not be started. */
    public h_2 i() {
        return a == 0 || a == 3 ? e0_2.l : e0_2.c;
    }

    /** Runs the call off the main thread; onTimeout runs on the handler if it is not done in time. */
    public Future<?> j(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        if (B == null) {
            B = Executors.newSingleThreadExecutor();
        }
        Future<?> future = B.submit(call);
        timeoutHandler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    public void k(String record) {
        zzb.zzk("BillingClient", record);
    }

    public void l(String record) {
        zzb.zzj("BillingClient", record);
    }
}
