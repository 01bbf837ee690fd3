package download;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.d;

/** Holds the app's rewarded-ad task, one for the whole process. */
public final class DownloadManager {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int READY = 2;
    public static final DownloadManager shared = new DownloadManager();

    public final DownloadTask task = new DownloadTask();

    public static DownloadManager getInstance(Context context) {
        return shared;
    }

    /** The task when its ad is ready, else null; load starts a load for the next time. */
    public DownloadTask getTask(Context context, boolean load) {
        if (task.state == READY) {
            return task;
        }
        if (load) {
            task.execute(context);
        }
        return null;
    }

    /**
     * Shows the task's ad when it is ready: callback hears onAdShow now and onAdReward when the
     * network grants the reward (DownloadTask.onRewarded). A task not ready shows nothing.
     */
    public void showRewardedAd(DownloadTask task, Activity activity, d callback) {
        if (task.state != READY) {
            return;
        }
        task.state = IDLE;
        task.callback = callback;
        callback.onAdShow();
    }
}
