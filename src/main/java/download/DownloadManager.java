/*
 * A process-wide holder of one rewarded-ad task and the ad source behind it, and getInstance
 * ignores its context. getTask can start a load and returns the task only once it is ready.
 * showRewardedAd then hands the ready ad to the viewer.
 */
package download;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.d;
import com.da.config.AdMobBean;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.billing.PurchaseResponseListener;
import app.callbacks2.TaskRunnable2;

/** Holds the app's rewarded-ad task, one for the whole process, and the ad source that fills it. */
public final class DownloadManager {
    public static final int IDLE = 0;
    public static final int LOADING = 1;
    public static final int READY = 2;
    public static final DownloadManager shared = new DownloadManager();

    public final DownloadTask task = new DownloadTask();
    public final AdMobBean adSource = new AdMobBean();

    public static DownloadManager getInstance(Context context) {
        return shared;
    }

    /** The task when its ad is ready, else null; load first starts a load when none is ready. */
    public DownloadTask getTask(Context context, boolean load) {
        if (load) {
            task.execute(context);
        }
        // A load that is still LOADING after execute returns gives null, so callers ask again
        // later.
        return task.state == READY ? task : null;
    }

    /**
     * Shows the task's ad when it is ready: callback hears onAdShow now and onAdReward when the
     * viewer earns the reward (PurchaseResponseListener). A task not ready shows nothing.
     */
    public void showRewardedAd(DownloadTask task, Activity activity, d callback) {
        if (task.state != READY) {
            return;
        }
        // The shown ad is used up.
        new TaskRunnable2(task, 8).run();
        // The ad is detached and loaded is cleared before showing, so the source holds no ad while
        // this one is on screen. The callback stays on the source for the reward.
        RewardedAd ad = adSource.rewardedAd;
        adSource.rewardedAd = null;
        adSource.loaded = false;
        adSource.rewardCallback = callback;
        // onAdShow runs on the caller's thread before the ad is shown.
        callback.onAdShow();
        ad.show(activity, new PurchaseResponseListener(adSource));
    }
}
