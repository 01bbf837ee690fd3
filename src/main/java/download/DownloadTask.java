/*
 * A single rewarded-ad slot whose state moves among DownloadManager's IDLE, LOADING and READY, and
 * which anyone may set directly.
 */
package download;

import android.content.Context;

import com.bumptech.glide.v_2;

import app.callbacks2.TaskRunnable2;

/**
 * One rewarded-ad slot that unlocks a download, filled by DownloadManager's ad source. The ad
 * network behind it is a stand-in, so a load is ready only when a test filled it.
 */
public final class DownloadTask {
    public int state = DownloadManager.IDLE;

    public void setState(int state) {
        this.state = state;
    }

    /** Loads the ad (READY when one came, else IDLE again); a task loading or ready is left alone. */
    public void execute(Context context) {
        // Only an IDLE task starts a load. It switches to LOADING first, so repeated calls during
        // a load do nothing. Both steps act on the shared manager's ad source.
        if (state == DownloadManager.IDLE) {
            state = DownloadManager.LOADING;
            new TaskRunnable2(DownloadManager.shared.adSource, 9).run();
            new v_2(DownloadManager.shared.adSource, 10).run();
        }
    }
}
