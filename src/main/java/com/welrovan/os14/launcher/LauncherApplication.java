package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.preference.PreferenceManager;

import ads.InterstitialAdListener;

import com.ironsource.mediationsdk.IronSource;
import com.welrovan.os14.launcher.util.AppUtil;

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
        primeOfferShown = true;
        return true;
    }
}
