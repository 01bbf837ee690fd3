/*
 * Serves as a builder and as two callbacks. The constructor stores its kind in a and its two
 * values in b and c, and their types depend on the use. As a builder, k stores the details and b()
 * checks that they are set before returning the same object. As the details listener, b is the
 * waiting purchase. As the ripple listener, b is the widget view and c is a context.
 */
package com.android.billingclient.api;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.example.search.view.RippleView;
import com.welrovan.os14.widget.search.SelectSearchStyleActivity;

import app.billing.BillingManager;
import app.billing.PurchaseRunnable;

import java.util.ArrayList;

import searchui.RippleCompleteListener;

/**
 * Play Billing's product flow parameters and their builder (product details, offer token c), with
 * app callbacks the shrinker filed under the same name, built with a kind and two values (a, b,
 * c). Kind 1: the product details a purchase (b) waited for; kind 5: the search widget's settings
 * ripple.
 */
public final class c_2 implements ProductDetailsResponseListener, RippleCompleteListener {
    public int a;
    public Object b;
    public Object c;
    public l_2 productDetails;

    public c_2(int unused, boolean unused2) {
    }

    public c_2(int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
    }

    /** Kind 5: the search widget's settings ripple (b the widget, c its context) opens its style choice. */
    @Override
    public void onComplete(RippleView rippleView) {
        Context context = (Context) c;
        // NEW_TASK is required when c is not an Activity context. The widget id tells the style
        // screen which widget to restyle.
        context.startActivity(new Intent(context, SelectSearchStyleActivity.class)
                .putExtra("appWidgetId", ((AppWidgetHostView) b).getAppWidgetId())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void k(l_2 productDetails) {
        this.productDetails = productDetails;
    }

    public c_2 b() {
        // Fails early with a message rather than returning without details.
        if (productDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        return this;
    }

    /** The details are cached by type and the purchase runs again from them; none ends it as failed. */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, ArrayList details) {
        PurchaseRunnable purchase = (PurchaseRunnable) b;
        BillingManager manager = purchase.manager;
        // Success needs the result's a to be 0 and a non-empty list; a null list or an empty one
        // takes the failure path.
        if (billingResult.a == 0 && details != null && !details.isEmpty()) {
            // The product type picks which cached list is replaced: "inapp" goes to the in-app
            // list, and any other type goes to subscriptions.
            ArrayList cache = TextUtils.equals("inapp", purchase.skuType) ? manager.inAppSkuDetails : manager.subsSkuDetails;
            // The list is cleared and refilled under its own lock, so readers that take the same
            // lock never see it half-filled.
            synchronized (cache) {
                cache.clear();
                cache.addAll(details);
            }
            purchase.run();
            return;
        }
        BillingManager.logNotShowResponse(manager, billingResult);
        // The action is the activity's class name plus a fixed suffix, and setPackage limits
        // delivery to one package.
        Intent intent = new Intent(manager.activity.getClass().getName()
                + "com.welrovan.os14.launcher.SEND_PURCHASE_FAIL_INTENT").setPackage("com.welrovan.os14.launcher");
        intent.putExtra("key", purchase.sku);
        manager.activity.sendBroadcast(intent);
    }
}
