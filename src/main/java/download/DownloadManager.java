package download;

import android.content.Context;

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
}
