/*
 * Maps progress t to (t - 1)^5 + 1, so 0 gives 0, 1 gives 1, and 0.5 already gives about 0.97.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.view.animation.Interpolator;

/** Fast at first, then easing into the page. */
public final class ScrollInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
