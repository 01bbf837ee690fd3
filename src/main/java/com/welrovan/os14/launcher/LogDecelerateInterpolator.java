/*
 * Eases animation time as 1 − base^−t divided by 1 − 1/base, so t=0 maps to 0 and t=1 maps to 1.
 */
package com.welrovan.os14.launcher;

import android.animation.TimeInterpolator;

/**
 * Slows down along a logarithm: fast at first, easing to the end; a larger base eases harder.
 */
public final class LogDecelerateInterpolator implements TimeInterpolator {
    private final float base;

    public LogDecelerateInterpolator(int base) {
        this.base = base;
    }

    @Override
    public float getInterpolation(float t) {
        // With base 10 and t=0.5 this gives (1 − 0.316) / 0.9 ≈ 0.76.
        return (float) ((1 - Math.pow(base, -t)) / (1 - 1 / base));
    }
}
