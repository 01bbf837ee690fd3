package com.welrovan.os14.launcher;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import ads.InterstitialAdListener;

import com.ironsource.mediationsdk.IronSource;
import com.umeng.analytics.MobclickAgent;
import com.welrovan.os14.launcher.alive.AliveJobService;
import com.welrovan.os14.launcher.compat.JobSchedulerCompat;

/**
 * The launcher's process-wide state.
 */
public final class LauncherApplication extends Application implements app.themestore.ui.ApplicationHolder {
    @Override
    public void onCreate() {
        super.onCreate();
        // Interstitials run until the remove-ad purchase turns them off.
        InterstitialAdListener.enabled = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false);
        IronSource.setLevelPlayInterstitialListener(InterstitialAdListener.getInstance());
        if (InterstitialAdListener.enabled) {
            IronSource.loadInterstitial();
        }
        new Handler(Looper.getMainLooper()).post(new LauncherAppInitRunnable(this));
    }

    /** Work that can wait until the first screen is up: the keep-alive job. */
    static void handleDeferredInit(LauncherApplication app) {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(JOB_SCHEDULER_SERVICE);
        JobInfo info = new JobInfo.Builder(AliveJobService.jobId, new ComponentName(app, AliveJobService.class))
                .setPeriodic(15 * 60 * 1000L).build();
        // As com.android.customization.model.color.JobTask's case 6 does, once it is built.
        try {
            JobSchedulerCompat.schedule(scheduler, info);
        } catch (Exception e) {
            MobclickAgent.reportError(app, e);
        }
    }
}
