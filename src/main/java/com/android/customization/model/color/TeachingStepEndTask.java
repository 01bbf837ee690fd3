/*
 * Delayed step of the teaching overlay, holding a target and a kind. Run on a later pass, kind 4
 * finishes the guide through the TeachingDelayTask's view; every other kind is handled as a
 * Workspace leaving overview mode.
 */
package com.android.customization.model.color;

import app.teaching.TeachingDelayTask;

import com.welrovan.os14.launcher.Workspace;

/**
 * The teaching overlay's delayed steps: kind 4 ends the
 * guide, a second after its last step's search page (the TeachingDelayTask that posted it); kind 5
 * takes the workspace back out of the overview mode the long-press hint showed.
 */
public final class TeachingStepEndTask implements Runnable {
    public final Object target;
    public final int kind;

    public TeachingStepEndTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The target's type must match the kind: 4 needs a TeachingDelayTask, anything else a
        // Workspace, or the cast fails.
        if (kind == 4) {
            ((TeachingDelayTask) target).view.finishTeaching();
        } else {
            ((Workspace) target).exitOverviewMode();
        }
    }
}
