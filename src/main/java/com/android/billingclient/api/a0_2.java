/*
 * A Runnable that dispatches on kind and acts on target. target must have the type that its kind
 * expects, or run throws ClassCastException.
 */
package com.android.billingclient.api;

import android.app.Activity;

/**
 * The app's own posted tasks, filed by the shrinker under the billing package (not a Play Billing
 * class); kind picks the task and the type of target.
 */
public final class a0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                // The search widget's date styles: the date is brought up to now when it is shown.
                ((clockwidget.TimeChangeListener) target).onTimeChange();
                return;
            case 6:
                // The applied theme's settings are saved (ActionClickListener kind 3): its preview screen closes.
                ((Activity) target).finish();
                return;
            // Any kind other than 16 or 6 does nothing, so an unknown kind goes unnoticed.
            default:
        }
    }
}
