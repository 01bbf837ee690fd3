/*
 * Builds the home-screen guide in code: dimmed top and bottom bands, a centred vertical column of
 * round markers and the tip, and hand and hint images placed directly in this layout. Sizes are
 * multiples of a 48 dp unit. The gesture steps are runnables kept in public fields and posted by
 * other classes, which read the static step in sState. finishTeaching cancels whatever is pending
 * or animating, records that the guide is done and removes the view.
 */
package com.welrovan.os14.blurfilter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.Launcher;

import app.click.ActionClickListener2;

/**
 * The first-run guide over the home screen: dimmed bands, a tip, and a hand that shows the gestures.
 * Its steps are posted runnables (the app.teaching tasks); each stops once Launcher.isShowTeachingView is cleared.
 */
public final class TeachingView extends RelativeLayout {
    public static final String PREF_TEACHING_DONE = "pref_teaching_done";
    // The guide's step, for the tasks that read it.
    public static int sState;

    public final Launcher launcher;
    public final Context hostContext;
    public final Context context;
    public final WindowManager windowManager;
    public final View topView;
    public final View bottomView;
    public final LinearLayout guideView;
    public final ImageView fingerView;
    public final ImageView arrowView;
    public final View circleView;
    public final View rippleView;
    public final TextView tipView;
    public final LinearLayout tipLayout;
    public final ImageView handView;
    public final ImageView pointerView;
    public final ImageView hintImage;
    public final ImageView labelImage;
    public final View spaceView;
    public final View slideView;
    public Animation rippleAnimation;
    public ObjectAnimator handAnimator;
    public ObjectAnimator pointerAnimator;
    public Runnable showRunnable;
    public Runnable tipRunnable;
    public Runnable nextTipRunnable;
    public Runnable swipeUpRunnable;
    public Runnable nextStepRunnable;
    public Runnable openSearchRunnable;
    public Runnable searchReturnRunnable;
    public boolean finished;

    public TeachingView(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        hostContext = launcher;
        context = launcher;
        windowManager = (WindowManager) launcher.getSystemService(Context.WINDOW_SERVICE);
        // 48 dp in pixels, e.g. a density of 2.0 gives a unit of 96 px.
        int unit = (int) (getResources().getDisplayMetrics().density * 48);
        // Full-width bands (-1 is match parent), two units tall, in translucent black, pinned to
        // the top and the bottom.
        topView = part(new View(launcher), 0x99000000, -1, unit * 2, ALIGN_PARENT_TOP);
        bottomView = part(new View(launcher), 0x99000000, -1, unit * 2, ALIGN_PARENT_BOTTOM);
        guideView = new LinearLayout(launcher);
        guideView.setOrientation(LinearLayout.VERTICAL);
        guideView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The guide column wraps its content (-2) and sits in the centre; it must exist before the
        // dots, which dot adds to it.
        addView(guideView, centered(-2, -2));
        // The markers stack in the column in this order, from a full-unit ripple down to
        // third-unit dots.
        rippleView = dot(new View(launcher), 0x66FFFFFF, unit);
        circleView = dot(new View(launcher), 0xCCFFFFFF, unit / 2);
        arrowView = dot(new ImageView(launcher), 0xFFFFFFFF, unit / 3);
        fingerView = dot(new ImageView(launcher), 0xFFFFC107, unit / 2);
        slideView = dot(new View(launcher), 0x66FFFFFF, unit / 3);
        // A RelativeLayout child: CaseRunnable 4 sizes it through RelativeLayout.LayoutParams.
        spaceView = part(new View(launcher), 0, 1, 0, ALIGN_PARENT_TOP);
        tipLayout = new LinearLayout(launcher);
        tipLayout.setGravity(Gravity.CENTER);
        tipView = new TextView(launcher);
        tipView.setTextColor(0xFFFFFFFF);
        tipView.setTextSize(18);
        tipView.setGravity(Gravity.CENTER);
        // A dark plate under the white tip, so it reads over a light wallpaper too.
        tipView.setBackgroundColor(0x99000000);
        // The tip's padding is a quarter unit, e.g. 24 px when the unit is 96.
        tipView.setPadding(unit / 4, unit / 4, unit / 4, unit / 4);
        tipLayout.addView(tipView);
        // A tap on the tip opens the launcher's help.
        tipLayout.setOnClickListener(new ActionClickListener2(this, 11));
        // Its own width, not the guide's (a match-parent child of the wrap-content guide got the dots' width).
        guideView.addView(tipLayout, new LinearLayout.LayoutParams(-2, -2));
        // These images sit directly in this layout rather than in the column: the hand and pointer
        // in the centre, the hint images centred horizontally.
        handView = (ImageView) part(new ImageView(launcher), 0xFFFFC107, unit, unit, CENTER_IN_PARENT);
        pointerView = (ImageView) part(new ImageView(launcher), 0xCCFFFFFF, unit / 3, unit / 3, CENTER_IN_PARENT);
        hintImage = (ImageView) part(new ImageView(launcher), 0x662196F3, unit * 3, unit, CENTER_HORIZONTAL);
        labelImage = (ImageView) part(new ImageView(launcher), 0x662196F3, unit * 2, unit / 2, CENTER_HORIZONTAL);
        // The markers, hand and tip start hidden; showTip reveals the tip, while the bands and
        // hint images stay visible.
        for (View v : new View[]{fingerView, arrowView, circleView, rippleView, tipView, handView, pointerView}) {
            v.setVisibility(GONE);
        }
    }

    /**
     * Gives the view a flat colour, adds it to this layout with one alignment rule, and returns it
     * so callers can cast it to their type.
     */
    private View part(View view, int color, int width, int height, int rule) {
        view.setBackgroundColor(color);
        LayoutParams lp = new LayoutParams(width, height);
        lp.addRule(rule);
        addView(view, lp);
        return view;
    }

    /**
     * Fills the view with an oval of the colour, makes it size by size, and appends it to the
     * guide column.
     */
    private <T extends View> T dot(T view, int color, int size) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        view.setBackground(shape);
        guideView.addView(view, new LinearLayout.LayoutParams(size, size));
        return view;
    }

    private static LayoutParams centered(int width, int height) {
        LayoutParams lp = new LayoutParams(width, height);
        lp.addRule(CENTER_IN_PARENT);
        return lp;
    }

    public void showTip(int tip) {
        // The argument is a string resource id.
        tipView.setText(tip);
        tipView.setVisibility(VISIBLE);
        tipLayout.setVisibility(VISIBLE);
    }

    /** Ends the guide for good: its pending steps and animations stop and the overlay goes. */
    public void finishTeaching() {
        // The flags are cleared first, so any step that runs after this call sees the guide as
        // over.
        finished = true;
        Launcher.isShowTeachingView = false;
        // Steps that were never assigned are null and skipped.
        for (Runnable step : new Runnable[]{showRunnable, tipRunnable, nextTipRunnable, swipeUpRunnable, nextStepRunnable,
                openSearchRunnable, searchReturnRunnable}) {
            if (step != null) removeCallbacks(step);
        }
        if (handAnimator != null) handAnimator.cancel();
        if (pointerAnimator != null) pointerAnimator.cancel();
        if (rippleAnimation != null) rippleAnimation.cancel();
        // Writes the done flag with apply, which saves it in the background.
        PreferenceManager.getDefaultSharedPreferences(hostContext).edit().putBoolean(PREF_TEACHING_DONE, true).apply();
        // Removed from whichever parent holds it; a view that is already detached is left as it
        // is.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
