/*
 * Passes the end of the purchase button's ripple to the prime check. It keeps the activity as
 * this$0, and on completion it runs PrimeCheckRunnable directly on the calling thread.
 */
package com.welrovan.os14.launcher;

import com.welrovan.theme.store.RippleView;

import ripple.OnRippleCompleteListener;

/** The prime screen's purchase button: once its ripple ends, the purchase is checked and started. */
public final class Launcher$90 implements OnRippleCompleteListener {
    public final Object this$0;

    Launcher$90(ABCPrimeFeaturesPrefActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        new PrimeCheckRunnable(this, rippleView).run();
    }
}
