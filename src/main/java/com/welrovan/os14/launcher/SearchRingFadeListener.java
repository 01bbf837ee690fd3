/*
 * An animator listener that posts a ring's removal to its cell layout once the ring's fade
 * finishes.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The end of a search ring's fade: the ring comes off the cell layout (RemoveComponentShortcutsRunnable 0). */
final class SearchRingFadeListener extends AnimatorListenerAdapter {
    final CellLayout layout;
    private final SearchRingView ring;

    SearchRingFadeListener(CellLayout layout, SearchRingView ring) {
        this.layout = layout;
        this.ring = ring;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting runs the removal after this end callback has returned; the runnable receives
        // this listener, with its layout field, and the ring.
        layout.post(new RemoveComponentShortcutsRunnable(0, this, ring));
    }
}
