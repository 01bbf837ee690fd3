/*
 * Runs one of five deferred jobs, chosen by an integer task id, on whatever thread executes this
 * Runnable. The three untyped arguments are cast differently in each branch of the switch. The
 * jobs are: a throttled colour-apply request handed to ColorManager's executor, moving and
 * applying a rotating wallpaper file before finishing a broadcast, two weather result
 * notifications, and storing loaded colour options before notifying a picker listener. The object
 * holds no state beyond its final fields, so each run() depends only on what the constructor was
 * given.
 */
package com.android.customization.model.color;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

import colors.ColorCategory;

import com.android.wallpaper.module.RotationWallpaperUpdateReceiver;
import com.android.wallpaper.module.WallpaperModule;
import com.android.wallpaper.module.WallpaperModuleImpl;
import com.android.wallpaper.module.WallpaperModuleProvider;
import com.android.wallpaper.module.WallpaperSettingsHelper;
import com.weather.widget.WeatherCallback;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;

import picker.PickerListener;

import preferences.PreferenceStore;

import provider.WeatherProvider;

import util.LogUtils;
import util.StorageUtils;

import weather.SidebarWeatherCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); ids other than 0, 1, 5 and 6 all fall into the default
     * weather-provider branch.
     */
    public final int taskId;
    /**
     * The meaning of each argument depends on taskId; for id 1 they are the receiver, a Context
     * and a BroadcastReceiver.PendingResult.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * The task id is the second parameter, so the constructor's argument order differs from the
     * field order.
     */
    public DispatchRunnable(
            Object arg1, int taskId, Object arg2, Object arg3) {
        this.taskId = taskId;
        this.firstArg = arg1;
        this.secondArg = arg2;
        this.thirdArg = arg3;
    }

    @Override
    public final void run() {
        Object arg1 = firstArg;
        Object arg3 = thirdArg;
        Object arg2 = secondArg;
        switch (this.taskId) {
            case 0:
                // The colour-apply flow of DispatchTask 0 under its other names: the tapped tile's
                // listener, its section (loader) and the section's ColorManager (fetcher).
                ColorSelectListener tileListener = (ColorSelectListener) arg1;
                WallpaperColorFragment loader = tileListener.owner;
                ArrayList options = loader.selectedOptions;
                // The callback is built before the throttle check, so when the request is
                // throttled it is simply discarded.
                themebridge.SelectionCallback animCallback =
                        new themebridge.SelectionCallback(tileListener, (optionlist.OptionHolder) arg2, (optionlist.OptionHolder) arg3);
                options.size();
                // Fetch at most once every 500 ms.
                if (SystemClock.elapsedRealtime() - loader.lastApplyTime >= 500L) {
                    // The timestamp is updated before the fetch is submitted, so a second tap
                    // inside the window is dropped even while the first fetch is still running.
                    loader.lastApplyTime = SystemClock.elapsedRealtime();
                    ColorManager fetcher = loader.colorManager;
                    // Dereferences fetcher, so a null ColorManager fails here with a
                    // NullPointerException before any task is built.
                    fetcher.getClass();
                    JobTask fetchTask = new JobTask(fetcher, 0, options, animCallback);
                    // The fetch runs on ColorManager's shared static executor, so run() returns
                    // without waiting for it.
                    ColorManager.executor.submit(fetchTask);
                    return;
                }
                return;
            case 1:
                int state = RotationWallpaperUpdateReceiver.STATE;
                RotationWallpaperUpdateReceiver rotationWallpaperUpdateReceiver = (RotationWallpaperUpdateReceiver) arg1;
                rotationWallpaperUpdateReceiver.getClass();
                Context context = (Context) arg2;
                Context applicationContext = context.getApplicationContext();
                // Files in device-protected storage can be read before the user unlocks the
                // device, unlike files in the default credential-protected storage.
                Context createDeviceProtectedStorageContext =
                        applicationContext.createDeviceProtectedStorageContext();
                String fileName = "rotating_wallpaper.jpg";
                // Moving is attempted only when the file is still in default storage; a failed
                // move is logged, and the device-protected path is checked anyway.
                if (context.getFileStreamPath(fileName).exists()) {
                    try {
                        StorageUtils.moveFiles(applicationContext, createDeviceProtectedStorageContext);
                    } catch (Exception e) {
                        LogUtils.logError(
                                applicationContext,
                                "RotationWallpaperUpdateReceiver",
                                "Failed to move rotating wallpaper file to device protected storage: "
                                        + e.getMessage());
                    }
                }
                // This is checked whether or not a move just happened, which covers files that
                // were moved on an earlier run.
                File fileStreamPath = createDeviceProtectedStorageContext.getFileStreamPath(fileName);
                if (fileStreamPath.exists()) {
                    try {
                        WallpaperModule module = WallpaperModuleProvider.getModule();
                        PreferenceStore store = module.getPreferences(applicationContext);
                        // Only presentation mode 2 applies the file, and mode 1 is the default
                        // when the key is unset; in any other mode the file is left in place.
                        if (store.sharedPrefs.getInt("wallpaper_presentation_mode", 1)
                                == 2) {
                            Bitmap bitmap =
                                    BitmapFactory.decodeFile(fileStreamPath.getAbsolutePath());
                            WallpaperSettingsHelper settingsHelper =
                                    ((WallpaperModuleImpl) module)
                                            .getSettingsHelper(
                                                    applicationContext);
                            List attributions = store.getAttributions();
                            String string =
                                    store.sharedPrefs
                                            .getString("home_wallpaper_action_label", null);
                            // Zero means "no resource"; getIdentifier also returns 0 when a name
                            // is not found.
                            int iconResId = 0;
                            // The stored label name is resolved to a string resource id in the
                            // store's own package.
                            int labelResId =
                                    string == null
                                            ? 0
                                            : store.context
                                                    .getResources()
                                                    .getIdentifier(
                                                            string,
                                                            "string",
                                                            store.context.getPackageName());
                            String iconName =
                                    store.sharedPrefs
                                            .getString("home_wallpaper_action_icon", null);
                            if (iconName != null) {
                                iconResId =
                                        store.context
                                                .getResources()
                                                .getIdentifier(
                                                        iconName,
                                                        "drawable",
                                                        store.context
                                                                .getPackageName());
                            }
                            settingsHelper.setHomeWallpaper(
                                    bitmap,
                                    attributions,
                                    labelResId,
                                    iconResId,
                                    store.sharedPrefs
                                            .getString(
                                                    "home_wallpaper_action_url", null),
                                    store.sharedPrefs
                                            .getString(
                                                    "home_wallpaper_collection_id", null));
                            // Deletion happens only after setHomeWallpaper returns normally; if it
                            // throws, the file stays for a later run, and the delete result is
                            // ignored.
                            fileStreamPath.delete();
                        }
                    } catch (Exception e) {
                        LogUtils.logError(
                                applicationContext,
                                "RotationWallpaperUpdateReceiver",
                                "Unable to set static wallpaper");
                    }
                }
                ((BroadcastReceiver.PendingResult) arg3).finish();
                return;
            case 5:
                SidebarWeatherCallback weatherTask = (SidebarWeatherCallback) arg1;
                WeatherData report = (WeatherData) arg2;
                WeatherInfo weatherInfo = (WeatherInfo) arg3;
                try {
                    // Any exception from the callback is swallowed, so the caller never sees a
                    // failure.
                    weatherTask.notifyResult(report, weatherInfo);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 6:
                ColorCategory wallpaperColorCategory = (ColorCategory) arg1;
                // The list is stored on the category before any check, so an empty list is stored
                // too.
                List list = wallpaperColorCategory.options = (List) arg2;
                PickerListener listener = (PickerListener) arg3;

                // With no listener, the options are only stored.
                if (listener != null) {
                    if (!list.isEmpty()) {
                        listener.onOptionsLoaded(wallpaperColorCategory.options);
                    } else {
                        // An empty list is reported as an error with a null argument.
                        listener.onError(null);
                    }
                }
                return;

            default:
                WeatherProvider weatherProvider = (WeatherProvider) arg1;
                WeatherCallback weatherCallback = (WeatherCallback) arg2;
                WeatherInfo weatherInfo2 = (WeatherInfo) arg3;
                // Dereferences the provider so that a null one fails here, outside the try block,
                // instead of being swallowed.
                weatherProvider.getClass();
                try {
                    weatherProvider.notifyResult(weatherCallback, weatherInfo2);
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
