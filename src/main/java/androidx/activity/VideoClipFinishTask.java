/*
 * Closes the clip screen on success: it hides the progress views, reports RESULT_OK and finishes.
 */
package androidx.activity;

import android.app.Activity;
import android.view.View;

import com.videoclip.VideoClipActivity;

/**
 * The app's posted task (not an AndroidX class): kind 11
 * ends the clip screen once its video is transcoded (DispatchHolder.postToUiThread).
 */
public final class VideoClipFinishTask implements Runnable {
    public final Object target;
    public final int kind;

    public VideoClipFinishTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be the clip activity; anything else throws ClassCastException.
        VideoClipActivity activity = (VideoClipActivity) target;
        activity.binding().progressBar.setVisibility(View.GONE);
        activity.binding().loadingView.setVisibility(View.GONE);
        // The result is set before finish, so the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
