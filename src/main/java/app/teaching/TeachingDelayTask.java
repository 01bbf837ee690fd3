/*
 * Runs one of two delayed teaching steps chosen by mode, and each does its work only while
 * Launcher.isShowTeachingView is set. Mode 0 schedules step 4 of TeachingStepEndTask one second
 * later. Any other mode shows a tip, queues the tip's follow-up, stores the swipe-up step and
 * schedules the dispatch of the next step, keeping these runnables in fields of the shared
 * TeachingView.
 */
package app.teaching;

import app.callbacks2.TaskRunnable2;

import com.android.customization.model.color.TeachingStepEndTask;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;

public final class TeachingDelayTask implements Runnable {

    public final int mode;
    public final TeachingView view;

    public TeachingDelayTask(TeachingView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                TeachingView view = this.view;
                if (Launcher.isShowTeachingView) {
                    view.postDelayed(new TeachingStepEndTask(this, 4), 1000);
                }
                break;
            }
            default: {
                TeachingView view = this.view;
                // A finished view skips all of this.
                if (!view.finished) {
                    try {
                        if (Launcher.isShowTeachingView) {
                            view.showTip(2131953852);
                            // The tip's follow-up is kept on the view and posted 2600 ms after the
                            // tip appears; the next step follows at 9600 ms.
                            view.tipRunnable = new TaskRunnable2(view, 11);
                            view.postDelayed(view.tipRunnable, 2600);
                        }

                        if (Launcher.isShowTeachingView) {
                            // This runnable is stored here but not posted by this method: the next
                            // step (DispatchTask 11) posts it as the tip after next.
                            view.swipeUpRunnable = new TeachingStepTask(this.view, 1);
                            view.nextTipRunnable = view.swipeUpRunnable;
                            view.nextStepRunnable = new app.task.DispatchTask(view, 11);
                            view.postDelayed(view.nextStepRunnable, 9600);
                        }
                    } catch (Exception e) {
                        view.finishTeaching();
                    }

                    return;
                }
                break;
            }
        }
    }
}
