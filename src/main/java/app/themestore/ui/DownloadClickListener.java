/*
 * Handles a download tap by asking the activity's DownloadManager instance to show a rewarded ad
 * for the task. The ad's callback holds this listener, and through it reaches the hint dialog to
 * close and the activity to unlock.
 */
package app.themestore.ui;

import android.app.Application;
import android.view.View;

import com.welrovan.theme.store.ThemeDownloadActivity;

import download.DownloadManager;
import download.DownloadTask;

public final class DownloadClickListener implements View.OnClickListener {
    public final ThemeDownloadActivity activity;
    public final Application application;
    public final DownloadTask downloadTask;
    public final WallpaperHintDialog themeItem;

    public DownloadClickListener(ThemeDownloadActivity activity,
                          Application application,
                          DownloadTask downloadTask,
                          WallpaperHintDialog themeItem) {
        this.activity = activity;
        this.application = application;
        this.downloadTask = downloadTask;
        this.themeItem = themeItem;
    }

    @Override
    public void onClick(View v) {
        ApplicationHolder applicationHolder = (ApplicationHolder) application;
        AdRewardCallback callback = new AdRewardCallback(this);
        // A new callback is made for each tap and is bound to this listener's fields.
        DownloadManager.getInstance(activity).showRewardedAd(downloadTask, activity, callback);
    }
}
