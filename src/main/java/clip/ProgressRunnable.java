/*
 * Carries one immutable progress snapshot to the clip screen's bar when it is run.
 */
package clip;

import com.videoclip.VideoClipActivity;

/** Shows a transcode's progress (0..1) on the clip screen's bar; runs on the UI thread. */
public final class ProgressRunnable implements Runnable {
    public final VideoClipActivity activity;
    public final double progress;

    public ProgressRunnable(VideoClipActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Scales the fraction to a percent and rounds it, so 0.456 shows as 46 and 0.004 as 0.
        activity.binding().progressBar.setProgress((int) Math.round(progress * 100));
    }
}
