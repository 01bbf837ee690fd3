package com.welrovan.os14.widget.flip;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import app.click.ClickDispatcher;

/**
 * The flip widget: its pages turn over one at a time, on a tap or every few seconds while
 * auto-flip is on.
 */
public final class FlipWidgetView extends ViewFlipper {

    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(5000);
        setOnClickListener(new ClickDispatcher(this, 3));
    }

    /** Turns the widget half over, shows the next page and turns it back. */
    public void flip() {
        ObjectAnimator out = ObjectAnimator.ofFloat(this, ROTATION_Y, 0, 90).setDuration(150);
        out.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                showNext();
                ObjectAnimator.ofFloat(FlipWidgetView.this, ROTATION_Y, -90, 0).setDuration(150).start();
            }
        });
        out.start();
    }
}
