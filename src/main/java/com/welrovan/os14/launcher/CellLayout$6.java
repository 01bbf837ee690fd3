package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The end of a search ring's fade: the ring comes off the cell layout (RemoveComponentShortcutsRunnable 0); this$0 is the layout. */
final class CellLayout$6 extends AnimatorListenerAdapter {
    final CellLayout this$0;
    private final SearchRingView ring;

    CellLayout$6(CellLayout layout, SearchRingView ring) {
        this.this$0 = layout;
        this.ring = ring;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this$0.post(new RemoveComponentShortcutsRunnable(0, this, ring));
    }
}
