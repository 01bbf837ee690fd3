package com.welrovan.os14.launcher;

import android.app.Application;
import android.preference.PreferenceManager;

import ads.InterstitialAdListener;

import com.ironsource.mediationsdk.IronSource;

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
}
