/*
 * Rotates holder.progressView from 0 to 360 degrees in one linear second, making it visible first.
 * start() returns early while running is set. stop() only sets stopped, leaving the running turn
 * and its VisibilityAnimatorAdapter (kind 2) to act on the flags.
 */
package loading;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.task2.VisibilityAnimatorAdapter;

/**
 * Spins a progress view one turn a second, again and again (VisibilityAnimatorAdapter restarts
 * each turn) until stop(); the turn under way then finishes.
 */
public final class LoadingAnimator {
    public final LoadingHolder holder;
    public boolean running;
    public boolean stopped;

    public LoadingAnimator(LoadingHolder holder) {
        this.holder = holder;
    }

    public void start() {
        if (running) return;
        running = true;
        stopped = false;
        holder.progressView.setVisibility(View.VISIBLE);
        ValueAnimator turn = ObjectAnimator.ofFloat(holder.progressView, View.ROTATION, 0f, 360f).setDuration(1000);
        turn.setInterpolator(new LinearInterpolator());
        turn.addListener(new VisibilityAnimatorAdapter(this, 2));
        turn.start();
    }

    public void stop() {
        stopped = true;
    }
}
