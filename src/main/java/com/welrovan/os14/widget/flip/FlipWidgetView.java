/*
 * A ViewFlipper holding two TextClock pages built in code. Taps go to ClickDispatcher kind 3 with
 * this view. flip runs the animated half-turn page change. startFlipping, called here when the
 * saved preference is on and also by the settings sheet, advances pages on ViewFlipper's own
 * timer.
 */
package com.welrovan.os14.widget.flip;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.TextClock;
import android.widget.ViewFlipper;

import app.click.ClickDispatcher;

/**
 * The flip widget: its pages (the time and the date) turn over one at a time, on a tap or every
 * few seconds while auto-flip is on; a long press on it in the sidebar opens its settings.
 */
public final class FlipWidgetView extends ViewFlipper {

    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The interval is in milliseconds: with auto-flip on, the next page comes every five
        // seconds.
        setFlipInterval(5000);
        setOnClickListener(new ClickDispatcher(this, 3));
        // Its pages: the time, then the date.
        for (String format : new String[]{"HH:mm", "EEEE, MMMM d"}) {
            TextClock page = new TextClock(context);
            // Both formats get the same pattern, so a page reads the same whatever the device's
            // 12/24-hour setting.
            page.setFormat12Hour(format);
            page.setFormat24Hour(format);
            page.setTextSize(32);
            addView(page);
        }
        // Auto-flip as its settings sheet last saved it.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("flip_widget_auto", false)) {
            startFlipping();
        }
    }

    /** Turns the widget half over, shows the next page and turns it back. */
    public void flip() {
        // Each half lasts 150 ms, 300 ms in all. The first half turns from 0 to 90 degrees,
        // edge-on, where the page change can't be seen.
        ObjectAnimator out = ObjectAnimator.ofFloat(this, ROTATION_Y, 0, 90).setDuration(150);
        out.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                showNext();
                // The new page starts at -90 degrees, so it comes in from the opposite side and
                // ends flat at 0.
                ObjectAnimator.ofFloat(FlipWidgetView.this, ROTATION_Y, -90, 0).setDuration(150).start();
            }
        });
        out.start();
    }
}
