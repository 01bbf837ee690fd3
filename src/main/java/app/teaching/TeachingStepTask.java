/*
 * Drives the swipe-up part of the teaching flow in two modes that run in sequence. The default
 * mode hides the tip, then shows the hand and pointer and animates them upward for two seconds. It
 * also posts 40 timed CaseRunnable updates, stores a TeachingDelayTask and schedules this class in
 * mode 0 at the two-second mark. Mode 0 hides the hand and pointer, opens SearchActivity in its
 * guide mode and posts the stored TeachingDelayTask two seconds later, so it depends on the
 * default mode having run first.
 */
package app.teaching;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import app.task2.CaseRunnable;

import com.example.search.SearchActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LogDecelerateInterpolator;

public final class TeachingStepTask implements Runnable {

    public final int mode;
    public final TeachingView view;

    public TeachingStepTask(TeachingView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        TeachingView view = this.view;
        switch (mode) {
            case 0: {
                if (Launcher.isShowTeachingView) {
                    view.pointerView.setVisibility(View.GONE);
                    view.handView.setVisibility(View.GONE);
                    view.launcher.setRecentAppsToSearchPage();
                    SearchActivity.prepareSearchPage(view.launcher, false, false);
                    Intent intent = new Intent(view.launcher, SearchActivity.class);
                    intent.putExtra("GUIDE_TO_SHOW_SEARCH", true);
                    view.launcher.startActivity(intent);
                    // searchReturnRunnable is the TeachingDelayTask in mode 0 that the default
                    // branch stored before it scheduled this step.
                    view.postDelayed(view.searchReturnRunnable, 2000);
                    return;
                }
                break;
            }
            default: {
                if (Launcher.isShowTeachingView) {
                    view.tipLayout.setVisibility(View.GONE);
                    view.pointerView.setVisibility(View.VISIBLE);
                    view.handView.setVisibility(View.VISIBLE);

                    DisplayMetrics dm = new DisplayMetrics();
                    view.windowManager.getDefaultDisplay().getMetrics(dm);
                    // A fifth of the screen height in pixels, e.g. 480 on a 2400-pixel-tall
                    // display; both animations end this many pixels above the untranslated
                    // position.
                    int dp_30 = dm.heightPixels / 5;

                    // Both views start 20 dp right of and 80 dp below their laid-out position, the
                    // same offset the animators start from.
                    view.handView.setTranslationX(dm.density * 20);
                    view.handView.setTranslationY(dm.density * 80);

                    view.pointerView.setTranslationX(dm.density * 20);
                    view.pointerView.setTranslationY(dm.density * 80);

                    view.handAnimator = ObjectAnimator.ofFloat(view.handView, "translationY", dm.density * 80, -dp_30);
                    view.handAnimator.setDuration(2000);
                    view.handAnimator.setInterpolator(new LogDecelerateInterpolator(100));
                    view.handAnimator.start();

                    view.pointerAnimator = ObjectAnimator.ofFloat(view.pointerView, "translationY", dm.density * 80, -dp_30);
                    view.pointerAnimator.setDuration(2000);
                    view.pointerAnimator.setInterpolator(new LogDecelerateInterpolator(100));
                    view.pointerAnimator.start();

                    // Posts 40 updates at 50, 100, ..., 2000 ms, so the last one lands when the
                    // 2000 ms animation ends.
                    for (int i = 0, delay = 50; i < 40; i++) {
                        view.postDelayed(new CaseRunnable(view, 4, dm, false), delay);
                        delay += 50;
                    }

                    view.searchReturnRunnable = new TeachingDelayTask(view, 0);
                    view.openSearchRunnable = new TeachingStepTask(view, 0);
                    view.postDelayed(view.openSearchRunnable, 2000);
                    return;
                }
                break;
            }
        }
    }
}
