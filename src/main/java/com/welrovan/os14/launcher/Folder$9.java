/*
 * Hides the prime screen's loading view: it reaches the screen through the ripple listener's
 * this$0, cast to ABCPrimeFeaturesPrefActivity, and sets the view to GONE.
 */
package com.welrovan.os14.launcher;

import android.view.View;

/** Kind 1: a purchase that has not answered in 10 s no longer keeps the prime screen busy. */
public final class Folder$9 implements Runnable {
    private final Launcher$90 owner;

    Folder$9(Launcher$90 owner, int kind) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((ABCPrimeFeaturesPrefActivity) owner.this$0).loadingView.setVisibility(View.GONE);
    }
}
