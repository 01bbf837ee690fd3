/*
 * Starts the launcher process: it turns interstitial ads on or off from the stored remove-ad
 * purchase, and registers the ad listener before any load. Keep-alive job scheduling is pushed off
 * the startup path. showPrimeRateDialog lets the prime offer open at most once per process
 * lifetime, and it gives up if the user already has prime or has opted out.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import ads.InterstitialAdListener;

import com.ironsource.mediationsdk.IronSource;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.os14.launcher.alive.AliveJobService;
import com.android.customization.model.color.JobTask;

/**
 * The launcher's process-wide state.
 */
public final class LauncherApplication extends Application implements app.themestore.ui.ApplicationHolder {
    @Override
    public void onCreate() {
        super.onCreate();
        com.bumptech.glide.g.themesDir = getFilesDir() + "/themes/";
        // Interstitials run until the remove-ad purchase turns them off.
        InterstitialAdListener.enabled = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false);
        // The listener is set before loadInterstitial so that the result of the first load is
        // delivered to it.
        IronSource.setLevelPlayInterstitialListener(InterstitialAdListener.getInstance());
        if (InterstitialAdListener.enabled) {
            IronSource.loadInterstitial();
        }
        // Handler.post on the main looper runs the runnable only after onCreate has returned and
        // the main thread is free again.
        new Handler(Looper.getMainLooper()).post(new LauncherAppInitRunnable(this));
    }

    /** Work that can wait until the first screen is up: the keep-alive job. */
    static void handleDeferredInit(LauncherApplication app) {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(JOB_SCHEDULER_SERVICE);
        // The job repeats every 15 × 60 × 1000 = 900000 ms, which is fifteen minutes.
        JobInfo info = new JobInfo.Builder(AliveJobService.jobId, new ComponentName(app, AliveJobService.class))
                .setPeriodic(15 * 60 * 1000L).build();
        // A scheduling failure is reported, not thrown.
        new JobTask(scheduler, 6, info, app).run();
    }

    /** The prime offer shows at most once a run. */
    private boolean primeOfferShown;

    /**
     * Offers prime (the ad package's UpgradePrimeDialogActivity) to a user without it who has not
     * ticked "don't show again"; true when the offer shows, and the caller's click ends there.
     */
    public boolean showPrimeRateDialog(Activity activity) {
        if (primeOfferShown || AppUtil.isPrimeUser(activity) || getSharedPreferences("launcher_extra_pre_name",
                MODE_PRIVATE).getBoolean("no_show_popup_prime", false)) {
            return false;
        }
        try {
            activity.startActivity(new Intent().setClassName(activity, "com.welrovan.os14.ad.billing.UpgradePrimeDialogActivity"));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        // The flag is set only after startActivity succeeds, so a missing activity does not use up
        // this run's single offer.
        primeOfferShown = true;
        return true;
    }
}
