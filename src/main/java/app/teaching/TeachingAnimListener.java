/*
 * Once a teaching animation ends while the launcher's teaching overlay is still showing, hides the
 * hand, hint and label images, puts the workspace into overview mode and schedules the next
 * teaching step; the start and repeat callbacks do nothing.
 */
package app.teaching;

import android.view.View;
import android.view.animation.Animation;

import com.android.customization.model.color.TeachingStepEndTask;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.Workspace;

public final class TeachingAnimListener implements Animation.AnimationListener {

    public final TeachingView view;

    public TeachingAnimListener(TeachingView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        TeachingView view = this.view;
        // If teaching was turned off during the animation, nothing is hidden or scheduled.
        if (Launcher.isShowTeachingView) {
            if (view.handView != null)
                view.handView.setVisibility(View.GONE);
            if (view.hintImage != null)
                view.hintImage.setVisibility(View.GONE);
            if (view.labelImage != null)
                view.labelImage.setVisibility(View.GONE);

            Workspace workspace = view.launcher.mWorkspace;
            if (workspace != null) {
                workspace.enterOverviewMode(true);

                // Step 5 of TeachingStepEndTask runs on the workspace 2000 ms later, and only when
                // a workspace exists.
                view.postDelayed(new TeachingStepEndTask(workspace, 5), 2000);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
