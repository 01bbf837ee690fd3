package download;

import android.content.Context;

import com.bumptech.glide.d;

/**
 * One rewarded-ad slot that unlocks a download. The ad network behind it is not built here, so a
 * load never becomes ready on its own (see DownloadManager); only READY lets a caller show it.
 */
public final class DownloadTask {
    public int state = DownloadManager.IDLE;
    /** Hears the reward of the ad last shown. */
    public d callback;

    public void setState(int state) {
        this.state = state;
    }

    /** Starts loading the ad; a task already loading or ready is left alone. */
    public void execute(Context context) {
        if (state == DownloadManager.IDLE) {
            state = DownloadManager.LOADING;
        }
    }

    /** The ad network granted the reward for the ad last shown. */
    public void onRewarded() {
        if (callback != null) {
            callback.onAdReward();
        }
    }
}
