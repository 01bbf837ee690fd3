/*
 * On click, asks DownloadManager to show a rewarded ad for the download task. It passes
 * AdClosedCallback in mode 0, which reads this listener's activity and dialog back when the ad
 * shows or rewards.
 */
package app.themestore.ui;

import android.app.Application;
import android.view.View;

import com.welrovan.theme.store.ThemeDownloadActivity;

import download.DownloadManager;
import download.DownloadTask;

public final class ThemeDownloadClickListener implements View.OnClickListener {
    public final ThemeDownloadActivity activity;
    public final Application application;
    public final DownloadTask adHelper;
    /**
     * AdClosedCallback dismisses this dialog when the ad shows, if it is still open.
     */
    public final WallpaperHintDialog dialog;

    public ThemeDownloadClickListener(ThemeDownloadActivity themeDownloadActivity, Application application, DownloadTask downloadTask, WallpaperHintDialog wallpaperHintDialog) {
        this.activity = themeDownloadActivity;
        this.application = application;
        this.adHelper = downloadTask;
        this.dialog = wallpaperHintDialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadManager.getInstance(this.activity).showRewardedAd(this.adHelper, this.activity, new AdClosedCallback(0, this));
    }
}
