/*
 * On click, shows a rewarded ad for the download task through DownloadManager, with
 * AdClosedCallback in mode 1. That callback marks this listener's activity as rewarded and posts a
 * UiRunnable when the reward comes. It dismisses this listener's dialog when the ad shows.
 */
package app.themestore.ui;

import android.app.Application;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import download.DownloadManager;
import download.DownloadTask;

public final class WallpaperSetClickListener implements View.OnClickListener {
    public final WallpaperSetActivity activity;
    public final Application application;
    public final DownloadTask adCallback;
    /**
     * AdClosedCallback reaches these fields through its listener field.
     */
    public final DoneCallback listener;
    public final WallpaperHintDialog dialog;

    public WallpaperSetClickListener(WallpaperSetActivity wallpaperSetActivity, Application application, DownloadTask downloadTask, DoneCallback doneCallback, WallpaperHintDialog wallpaperHintDialog) {
        this.activity = wallpaperSetActivity;
        this.application = application;
        this.adCallback = downloadTask;
        this.listener = doneCallback;
        this.dialog = wallpaperHintDialog;
    }

    @Override
    public final void onClick(View view) {
        DownloadManager.getInstance(this.activity).showRewardedAd(this.adCallback, this.activity, new AdClosedCallback(1, this));
    }
}
