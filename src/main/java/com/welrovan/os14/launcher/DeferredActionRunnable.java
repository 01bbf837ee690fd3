/*
 * Runs one of three deferred UI actions picked by the selector, with the target cast to match.
 * Selector 0 removes a closing folder's view from the launcher's drag layer. Selector 1 starts the
 * draw-time animation on a LauncherSetting screen's security-and-privacy preference. Any other
 * value hands off to EditModePagedView.handleDeferredRun. As a Runnable it can be posted to run
 * later, and it holds the target by reference until then.
 */
package com.welrovan.os14.launcher;

import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.ViewGroup;

import com.welrovan.os14.launcher.setting.sub.AnimePreference;

public final class DeferredActionRunnable implements Runnable {
    public final int selector;
    public final Object target;

    public DeferredActionRunnable(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.target;
        switch (this.selector) {
            case 0:
                Folder folder = ((FolderCloseFadeListener) target).folder;
                // The folder comes from the fade listener target, so selector 0 needs a
                // FolderCloseFadeListener.
                folder.mLauncher.getDragLayer().removeView(Folder.getDragLayerView(folder));
                return;
            case 1:
                CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
                LauncherSetting launcherSetting = (LauncherSetting) target;
                launcherSetting.getClass();
                if (Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER) {
                    launcherSetting.getListView().getChildAt(8);
                } else if (Utilities.IS_S20_LAUNCHER || Utilities.IS_XDROID_LAUNCHER) {
                    launcherSetting.getListView().getChildAt(7);
                } else {
                    launcherSetting.getListView().getChildAt(9);
                }
                Preference preference = launcherSetting.pref_common_security_and_privacy;
                // Only an AnimePreference has the animation hook; any other preference, or null,
                // leaves the screen unchanged.
                if (preference instanceof AnimePreference) {
                    ((AnimePreference) preference).addAnimeOnDraw();
                    return;
                }
                return;
            default:
                // Covers every selector other than 0 and 1, so the target must then be an
                // EditModePagedView.
                EditModePagedView.handleDeferredRun((EditModePagedView) target);
                return;
        }
    }
}
