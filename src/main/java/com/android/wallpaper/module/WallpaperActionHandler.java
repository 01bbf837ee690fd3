/*
 * Serves several roles through three untyped fields whose meaning depends on the constructor.
 * These roles are a dialog listener wrapper that restores a pending orientation, a search menu
 * action dispatcher, a Glide transcoder that splits bitmap and GIF drawables, a daily rotation
 * logger that counts skipped or failed days in preferences, and a registry of LauncherApps package
 * callbacks. Each method casts the fields to what it needs, so it works only on an instance built
 * by the matching constructor.
 */
package com.android.wallpaper.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.graphics.WallpaperSectionFactory;
import iconpicker.ActionListener;
import intents.IntentLauncher;
import preferences.PreferenceStore;
import recommend.RecommendedWallpaper;
import searchmenu.LabelAttacher;
import searchmodel.SearchAppItem;
import searchui.MenuActionListener;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.example.search.SearchActivity;

import java.util.Calendar;
import java.util.HashMap;

public final class WallpaperActionHandler implements DailyRotationCallback, ActionListener, ResourceTranscoder, MenuActionListener {
    public final Object callbacks;
    public final Object context;
    public final Object launcherApps;

    /**
     * Argument order is callbacks, launcherApps, context. transcode expects a BitmapPool, the
     * bitmap transcoder and the GIF transcoder in these fields, while onRotationLogged expects a
     * WakeLock, a WallpaperModule and a Context.
     */
    public WallpaperActionHandler(Object callbacks, Object launcherApps, Object context) {
        this.callbacks = callbacks;
        this.launcherApps = launcherApps;
        this.context = context;
    }

    /**
     * For onMenuAction: the search item goes into callbacks and the label attacher into
     * launcherApps.
     */
    public WallpaperActionHandler(LabelAttacher labelAttacher, SearchAppItem root, Context context) {
        this.launcherApps = labelAttacher;
        this.callbacks = root;
        this.context = context;
    }

    /**
     * For the listener role: context holds the setter, and launcherApps holds the activity whose
     * orientation onDialogClosed may reset.
     */
    public WallpaperActionHandler(WallpaperSetter wallpaperSetter, ActionListener actionListener, FragmentActivity fragmentActivity) {
        this.context = wallpaperSetter;
        this.callbacks = actionListener;
        this.launcherApps = fragmentActivity;
    }

    /**
     * For the package callback registry: keeps the application context and a map from each
     * listener to its registered LauncherApps callback.
     */
    public WallpaperActionHandler(Context context) {
        this.callbacks = new HashMap();
        this.context = context.getApplicationContext();
        this.launcherApps = (LauncherApps) context.getSystemService("launcherapps");
    }

    @Override // iconpicker.ActionListener
    public void onDestinationSelected(int colorHint) {
        // A null wrapped listener makes this a no-op.
        ActionListener actionListener = (ActionListener) this.callbacks;
        if (actionListener != null) {
            actionListener.onDestinationSelected(colorHint);
        }
    }

    @Override // iconpicker.ActionListener
    public void onDialogClosed(boolean allow) {
        // When the dialog closes without allowing, any pending orientation is applied to the
        // activity and cleared before the wrapped listener hears of the close.
        if (!allow) {
            WallpaperSetter wallpaperSetter = (WallpaperSetter) this.context;
            wallpaperSetter.pendingOrientation.ifPresent(new ActivityOrientationConsumer(wallpaperSetter, (Activity) this.launcherApps));
        }
        ActionListener actionListener = (ActionListener) this.callbacks;
        if (actionListener != null) {
            actionListener.onDialogClosed(allow);
        }
    }

    @Override // searchui.MenuActionListener
    public void onMenuAction(int action) {
        SearchAppItem root = (SearchAppItem) this.callbacks;
        String packageName = root.packageName;
        LabelAttacher labelAttacher = (LabelAttacher) this.launcherApps;
        Context context = (Context) this.context;
        Toast toast;
        // Unknown actions do nothing. Only 100 and the failure path of 103 show a toast.
        switch (action) {
            case 100:
                ComponentName componentName = root.activityInfo.getComponent();
                if (componentName != null) {  // send to desktop
                    Intent intent = new Intent();
                    // The component travels as a string extra. The later setPackage call wins, so
                    // only this app's package receives the broadcast.
                    intent.setAction(context.getPackageName() + ".ACTION_SEND_TO_DESKTOP");
                    intent.putExtra("componentName", componentName.toString()).setPackage(labelAttacher.activity.getPackageName());
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    toast = Toast.makeText(labelAttacher.activity, 2131953528, Toast.LENGTH_SHORT);
                    break;
                } else {
                    return;
                }
            case 101:
                // Actions 101 and 102 need a package name; without one they return quietly.
                if (packageName != null) {
                    com.bumptech.glide.PackageActionHelper.run(context, packageName);
                    return;
                }
                return;
            case 102:
                if (packageName != null) {  // uninstall
                    // Requests removal of the package with ACTION_DELETE and a package: URI,
                    // started through IntentLauncher.tryStart.
                    Uri packageURI = Uri.parse("package:" + packageName);
                    IntentLauncher.tryStart(context, new Intent("android.intent.action.DELETE", packageURI));
                    return;
                }
                return;
            case 103:
                ComponentName componentName2 = root.activityInfo.getComponent();
                // Positioning needs both a component and a host SearchActivity. The extra here is
                // the ComponentName itself, not its string as in 100, and the activity finishes
                // after sending.
                if (componentName2 != null && (context instanceof SearchActivity)) {
                    Intent intent2 = new Intent();
                    intent2.setAction(context.getPackageName() + ".ACTION_PISITIONING");
                    intent2.putExtra("componentName", componentName2).setPackage(labelAttacher.activity.getPackageName());
                    intent2.setPackage(context.getPackageName());
                    context.sendBroadcast(intent2);
                    ((SearchActivity) context).finish();
                    return;
                }
                toast = Toast.makeText(context, "Error", Toast.LENGTH_SHORT);
                break;
            default:
                return;
        }
        toast.show();
    }

    @Override // com.bumptech.glide.load.resource.transcode.ResourceTranscoder
    public Resource transcode(Resource bitmap, Options resourceType) {
        // BitmapDrawables are wrapped with the bitmap store and handed to one transcoder.
        // GifDrawables go unchanged to the other, and anything else yields null.
        Drawable drawable = (Drawable) bitmap.get();
        if (drawable instanceof BitmapDrawable) {
            return ((ResourceTranscoder) this.launcherApps).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.callbacks), resourceType);
        } else if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.context).transcode(bitmap, resourceType);
        } else {
            return null;
        }
    }

    @Override // com.android.wallpaper.module.DailyRotationCallback
    public void onRotationLogged(RecommendedWallpaper wallpaper, RecommendedWallpaper replaced, int result) {
        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.callbacks;
        if (result != 2) {
            int wakeLockId = DailyLoggingAlarmReceiver.wakeLockId;
            if (wakeLock.isHeld()) {
                wakeLock.release();
                return;
            }
            return;
        }
        WallpaperModule wallpaperModule = (WallpaperModule) this.launcherApps;
        Context context = (Context) this.context;
        PreferenceStore preferenceStore = wallpaperModule.getPreferences(context);
        long enableTimestamp = preferenceStore.sharedPrefs.getLong("daily_wallpaper_enabled_timestamp", -1);
        // A negative value, including the -1 default when the key is missing, means no enable time
        // was stored.
        if (enableTimestamp < 0) {
            Log.e("DailyLoggingAlarm", "There's no valid daily wallpaper enabled timestamp");
            int wakeLockId2 = DailyLoggingAlarmReceiver.wakeLockId;
            if (wakeLock.isHeld()) {
                wakeLock.release();
                return;
            }
            return;
        }
        // Calendar fields 5, 11 and 12 are DATE, HOUR_OF_DAY and MINUTE. The result is yesterday
        // at 00:00 with the current seconds and milliseconds kept, so 10:30:15 today gives
        // 00:00:15 yesterday.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(5, -1);
        yesterday.set(11, 0);
        yesterday.set(12, 0);
        // Daily rotation that was enabled after that point is not counted.
        if (enableTimestamp > yesterday.getTimeInMillis()) {
            int wakeLockId3 = DailyLoggingAlarmReceiver.wakeLockId;
            if (wakeLock.isHeld()) {
                wakeLock.release();
                return;
            }
            return;
        }
        try {
            long lastRotationTimestamp = preferenceStore.sharedPrefs.getLong("last_rotation_status_timestamp", 0);
            WallpaperSectionFactory bitmapLoader = wallpaperModule.getBitmapLoader(context);
            // A status stored since yesterday's start counts as an attempt. Status 5 adds one to
            // the failed-day count and any other status resets it; the not-attempted count resets
            // either way.
            if (lastRotationTimestamp > yesterday.getTimeInMillis()) {
                int lastStatus = preferenceStore.sharedPrefs.getInt("last_rotation_status", -1);
                bitmapLoader.getClass();
                if (5 == lastStatus) {
                    preferenceStore.sharedPrefs.edit().putInt("num_days_daily_rotation_failed", preferenceStore.sharedPrefs.getInt("num_days_daily_rotation_failed", 0) + 1).apply();
                    preferenceStore.sharedPrefs.getInt("num_days_daily_rotation_failed", 0);
                } else {
                    preferenceStore.sharedPrefs.edit().putInt("num_days_daily_rotation_failed", 0).apply();
                }
                preferenceStore.sharedPrefs.edit().putInt("num_days_daily_rotation_not_attempted", 0).apply();
            } else {
                // No stored status since then counts as a day without an attempt, which also
                // resets the failed-day count.
                bitmapLoader.getClass();
                preferenceStore.sharedPrefs.edit().putInt("num_days_daily_rotation_not_attempted", preferenceStore.sharedPrefs.getInt("num_days_daily_rotation_not_attempted", 0) + 1).apply();
                preferenceStore.sharedPrefs.getInt("num_days_daily_rotation_not_attempted", 0);
                preferenceStore.sharedPrefs.edit().putInt("num_days_daily_rotation_failed", 0).apply();
            }
        } finally {
            int wakeLockId5 = DailyLoggingAlarmReceiver.wakeLockId;
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    public void registerCallback2(PackageChangeListener callback, String pkg) {
        // Removing any earlier registration for the same listener first keeps at most one
        // LauncherApps callback per listener.
        PackageChangeCallback packageCallback = new PackageChangeCallback((Context) this.context, pkg, callback);
        unregisterCallback2(callback);
        ((HashMap) this.callbacks).put(callback, packageCallback);
        ((LauncherApps) this.launcherApps).registerCallback(packageCallback);
    }

    public void unregisterCallback2(PackageChangeListener callback) {
        // An unknown listener finds nothing in the map and is ignored.
        PackageChangeCallback packageCallback = (PackageChangeCallback) ((HashMap) this.callbacks).remove(callback);
        if (packageCallback != null) {
            ((LauncherApps) this.launcherApps).unregisterCallback(packageCallback);
        }
    }
}
