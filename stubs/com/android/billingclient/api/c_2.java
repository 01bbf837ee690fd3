package com.android.billingclient.api;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;

import com.example.search.view.RippleView;
import com.welrovan.os14.widget.search.SelectSearchStyleActivity;

import searchui.RippleCompleteListener;

/**
 * Stand-in for Google Play Billing (not served), under the name the shrinker gave it: one product's
 * flow parameters and their builder (product details, offer token c). The shrinker filed app
 * callbacks under the same name, built with a kind and two values (a, b, c).
 */
public final class c_2 implements RippleCompleteListener {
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
        context.startActivity(new Intent(context, SelectSearchStyleActivity.class)
                .putExtra("appWidgetId", ((AppWidgetHostView) b).getAppWidgetId())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void k(l_2 productDetails) {
        this.productDetails = productDetails;
    }

    public c_2 b() {
        if (productDetails == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        return this;
    }
}
