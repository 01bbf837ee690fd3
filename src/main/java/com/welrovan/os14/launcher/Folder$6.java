package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a folder's close: it leaves the drag layer after the fade, not during the frame that ends it.
 */
public final class Folder$6 extends AnimatorListenerAdapter {
    public final Folder this$0;

    Folder$6(Folder folder) {
        this.this$0 = folder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this$0.post(new DeferredActionRunnable(this, 0));
    }
}
