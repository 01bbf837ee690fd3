/*
 * Builds a bottom card in code that holds a tip and a GuideSetDefaultView, and prepares two 300 ms
 * animators. showAnimator slides the card up from 300 dp below, and guideAnimator fades the guide
 * view in. Neither is started here; the DispatchTask posted on the card is what runs next. The
 * root's click listener finishes the screen.
 */
package com.liblauncher.launcherguide;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;

import app.task.DispatchTask;

/**
 * Shown over the system's home-app chooser: a card at the bottom that slides up and plays the
 * guide of picking this launcher. A touch anywhere closes it.
 */
public final class GuideSetDefaultActivity extends Activity {
    public LinearLayout guideContainer;
    public GuideSetDefaultView guideView;
    public Animator showAnimator;
    public Animator guideAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(this);
        root.setOnClickListener(v -> finish());
        guideContainer = new LinearLayout(this);
        guideContainer.setOrientation(LinearLayout.VERTICAL);
        guideContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        guideContainer.setBackgroundColor(0xFFFFFFFF);
        // Fully transparent from the start; neither animator prepared here changes the card's own
        // alpha.
        guideContainer.setAlpha(0f);
        TextView tip = new TextView(this);
        tip.setText(R.string.guide_set_default);
        tip.setTextColor(0xFF202020);
        tip.setPadding((int) (16 * dp), (int) (16 * dp), (int) (16 * dp), 0);
        guideContainer.addView(tip);
        guideView = new GuideSetDefaultView(this, null);
        // The guide takes the full width and a fixed 280 dp height; the card wraps it and sits at
        // the bottom of the root.
        guideContainer.addView(guideView, new LinearLayout.LayoutParams(-1, (int) (280 * dp)));
        root.addView(guideContainer, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);
        // Distances scale with density: on a 3x screen the card starts 900 px below its place.
        showAnimator = ObjectAnimator.ofFloat(guideContainer, View.TRANSLATION_Y, 300 * dp, 0f).setDuration(300);
        guideAnimator = ObjectAnimator.ofFloat(guideView, View.ALPHA, 0f, 1f).setDuration(300);
        // The fade runs on a hardware layer (ModeAnimatorListener 2).
        guideAnimator.addListener(new app.task2.ModeAnimatorListener(new fade.FadeController(guideView), 2));
        // The card shows once the chooser under it has come up.
        guideContainer.postDelayed(new DispatchTask(this, 1), 500);
    }
}
