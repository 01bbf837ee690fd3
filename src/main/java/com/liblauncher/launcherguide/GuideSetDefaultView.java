/*
 * Builds a centred screen mock-up and a hand inside a wrapper frame, then chains six
 * ValueAnimators into guideAnimator with playSequentially, so each starts when the one before it
 * ends. The animators only produce values; the update and end listeners, each given this view,
 * move and scale the hand and screen. Nothing here starts the set.
 */
package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.R;

import app.task2.GuideAnimationListener;
import app.task2.GuideTranslateUpdater;
import app.task2.LoadingUpdateListener;
import app.task2.ModeAnimatorAdapter;
import app.task2.ModeAnimatorListener;
import app.task2.ModeUpdateListener;
import app.task2.SectionScaleUpdater;
import app.task2.VisibilityAnimatorAdapter;
import app.task2.WallpaperScaleUpdater;

/**
 * The "set as default launcher" guide: a phone screen mock-up and a hand over it. The guide
 * animation brings the hand in, slides the screen down while the hand, once it is half way, follows
 * it; then the screen shows the launcher set as default and the hand taps and lets go, moves on and
 * taps once more. A second after each run it plays again while repeats are left.
 */
public final class GuideSetDefaultView extends FrameLayout {
    public final View screenView;
    public final FrameLayout fingerView;
    public final View handView;
    // Replays left after the first run.
    public int repeatCount = 2;
    /**
     * Kept as a field so callers can start, cancel or restart the chained run; the set holds all
     * six child animators.
     */
    public final AnimatorSet guideAnimator = new AnimatorSet();
    // The same set, under the name the guide's start reads.
    public final AnimatorSet animatorSet = guideAnimator;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        screenView = new View(context);
        screenView.setBackgroundResource(R.drawable.guide_screen);
        // 135 by 240 dp, a 9:16 shape, centred in the frame.
        addView(screenView, new LayoutParams((int) (135 * dp), (int) (240 * dp), Gravity.CENTER));
        fingerView = new FrameLayout(context);
        handView = new View(context);
        handView.setBackgroundResource(R.drawable.guide_hand);
        fingerView.addView(handView, new LayoutParams((int) (48 * dp), (int) (48 * dp)));
        // The wrapper wraps the 48 dp hand and is centred, so the hand rests over the middle of
        // the screen mock-up.
        addView(fingerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // 60 dp in pixels: on a 2x screen that is 120 px, so translate runs from 0 to 120 and its
        // updater gets 60 and -60.
        float slide = 60 * dp;
        // The hand comes in from the side to its place.
        ValueAnimator enter = ValueAnimator.ofFloat(slide, 0f).setDuration(150);
        enter.addUpdateListener(new SectionScaleUpdater(this, 1));
        // Starts after enter ends, and at 800 ms it is the longest step of the run.
        ValueAnimator translate = ValueAnimator.ofFloat(0f, slide).setDuration(800);
        // Past half way the hand follows, starting from where it rests.
        translate.addUpdateListener(new GuideTranslateUpdater(this, slide / 2, -slide / 2));
        // At the end the screen shows the launcher set as default.
        translate.addListener(new VisibilityAnimatorAdapter(this, 0));
        // Then the hand taps: it shrinks a little and shows itself pressing.
        ValueAnimator tap = ValueAnimator.ofFloat(1f, 0.8f).setDuration(300);
        tap.addUpdateListener(new SectionScaleUpdater(this, 0));
        tap.addListener(new ModeAnimatorListener(this, 0));
        // And lets go: it grows back and shows itself released.
        ValueAnimator release = ValueAnimator.ofFloat(0.8f, 1f).setDuration(300);
        release.addUpdateListener(new LoadingUpdateListener(this, 0));
        release.addListener(new ModeAnimatorAdapter(this, 0));
        // Then it moves on from where it is to the chooser's Always and taps it too.
        ValueAnimator move = ValueAnimator.ofFloat(0f, dp).setDuration(150);
        move.addUpdateListener(new WallpaperScaleUpdater(this, 0));
        // Three values take the hand down and back up within one 200 ms animator.
        ValueAnimator tapAgain = ValueAnimator.ofFloat(1f, 0.8f, 1f).setDuration(200);
        tapAgain.addUpdateListener(new ModeUpdateListener(this, 0));
        // One run lasts 150 + 800 + 300 + 300 + 150 + 200 = 1900 ms.
        guideAnimator.playSequentially(enter, translate, tap, release, move, tapAgain);
        // Each run starts from the first pose; its end posts the next replay (TaskRunnable2 1).
        guideAnimator.addListener(new GuideAnimationListener(this));
    }
}
