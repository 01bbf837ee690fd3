/*
 * Blinks a preference row once on request. addAnimeOnDraw sets a flag and calls notifyChanged so
 * the list binds the row again; onBindView then clears the flag and runs the fade.
 */
package com.welrovan.os14.launcher.setting.sub;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.preference.Preference;
import android.view.View;

/**
 * A preference that can be lit once to draw the eye to it.
 */
public final class AnimePreference extends Preference {
    private boolean animeOnDraw;

    public AnimePreference(Context context) {
        super(context);
    }

    /** Lights the row the next time it is drawn. */
    public void addAnimeOnDraw() {
        animeOnDraw = true;
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (animeOnDraw) {
            // Cleared before animating so that later binds, such as on scrolling, do not blink
            // again.
            animeOnDraw = false;
            ObjectAnimator blink = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f, 1f);
            blink.setDuration(600);
            // A repeat count of 2 plays the fade three times, 1.8 s in all, dipping to 40% opacity
            // each time.
            blink.setRepeatCount(2);
            blink.start();
        }
    }
}
