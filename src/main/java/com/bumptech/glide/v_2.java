/*
 * Runs one small job, chosen by the integer a, against the object b; each branch casts b to the
 * type it expects, so a mismatched pair throws ClassCastException. Some jobs work on views
 * directly: long press, clock text, panel hiding, control bar release, icon scaling and
 * notification background. Others pass a result on: parsed weather goes to the activity's handler
 * as a Message, theme wallpapers are copied into files, and an icon stroke name is copied between
 * content provider URIs. The clock job (case 14) reposts this same runnable each second, and the
 * default job posts the activity's progressRunnable every 300 ms.
 */
package com.bumptech.glide;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Surface;
import android.view.View;

import com.da.config.AdMobBean;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.widget.clock.ClockView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.views.PlayView;
import com.spx.egl.MPlayerView;
import com.weather.widget.LongPressHelper;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherUnitHolder;
import com.weather.widget.WidgetWeatherActivity;

import ui.messages.AnalyticsLogger;
import app.billing.BillingManager;
import app.launcher.callbacks.MultiTypeCallback;
import clockviews.DigitalClockView;
import completion.CompletionFlag;
import controlbar.BrightnessControlView;
import controlbar.ControlBarView;
import controlbar.VolumeControlView;
import controlbarlistener.ControlBarCallback;
import app.ui.dispatch.DispatchHolder;
import download.DownloadManager;
import iconstroke.StrokeNameSync;
import motion.MotionClip;
import picmotion.MotionController;
import model.ThemeItem;
import app.task2.KindRunnable;
import weatherdata.WeatherParser;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Runnable that performs one of several small UI and background tasks, selected by the task type.
 */
public final class v_2 implements Runnable {
    /**
     * Selects the switch branch in run(); values with no case of their own (for example 0, 1, 2 or
     * 9) fall through to the default picture-motion job.
     */
    public final int a;
    /**
     * Receiver of the job; its runtime type must match what the branch for a casts it to, except
     * case 17, where it is a KindRunnable whose target is the player view.
     */
    public final Object b;

    /**
     * The target comes first and the task type second, the reverse of the field order.
     */
    public v_2(Object target, int taskType) {
        this.a = taskType;
        this.b = target;
    }

    /**
     * Each branch returns straight after its work, so exactly one job runs per call.
     */
    @Override
    public final void run() {
        int hour;
        switch (this.a) {
            case 3:
                LongPressHelper longPressHelper = (LongPressHelper) this.b;
                // The long click fires only for a view that is long-clickable, still attached,
                // focused, and not already long-pressed; the flag stops a second firing for the
                // same press.
                if (longPressHelper.view.isLongClickable() && longPressHelper.view.getParent() != null && longPressHelper.view.hasWindowFocus() && !longPressHelper.hasPerformedLongPress) {
                    if (longPressHelper.view.performLongClick()) {
                        // After a handled long click the pressed state is cleared and the flag
                        // set; if performLongClick returns false, neither happens.
                        longPressHelper.view.setPressed(false);
                        longPressHelper.hasPerformedLongPress = true;
                        return;
                    }
                    return;
                }
                return;
            case 4:
                WeatherUnitHolder weatherUnitHolder = (WeatherUnitHolder) this.b;
                WeatherData weatherResult;
                try {
                    // Any failure while reading or parsing ends the job without sending a message,
                    // so the handler only hears about attempts that got past parsing.
                    weatherResult = WeatherParser.parse(WidgetWeatherActivity.readWeatherData(weatherUnitHolder.activity.location));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                WidgetWeatherActivity widgetWeatherActivity = weatherUnitHolder.activity;
                try {
                    // The saved location name and key replace the parsed ones only when the
                    // activity has a non-empty name; a null result is still sent on below.
                    if (weatherResult != null && !TextUtils.isEmpty(widgetWeatherActivity.weatherInfo.locationName)) {
                        WeatherInfo weatherInfo = widgetWeatherActivity.weatherInfo;
                        weatherResult.locationName = weatherInfo.locationName;
                        weatherResult.locationKey = weatherInfo.locationKey;
                    }
                    Message obtain = Message.obtain();
                    // The handler tells this message apart from others by the what code 105, and
                    // receives the WeatherData, possibly null, in obj.
                    obtain.what = 105;
                    obtain.obj = weatherResult;
                    widgetWeatherActivity.handler.sendMessage(obtain);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                MineWallpaperView mineWallpaperView = (MineWallpaperView) this.b;
                // The list is reused when present and cleared first, so themes from an earlier run
                // are not duplicated.
                ArrayList arrayList = mineWallpaperView.themes;
                if (arrayList != null) {
                    arrayList.clear();
                } else {
                    mineWallpaperView.themes = new ArrayList();
                }
                // The installed themes, found by the five conventions that v_2 6 reads, one per package.
                PackageManager themeFinder = mineWallpaperView.context.getPackageManager();
                // Each intent's matching activities are added through the static
                // WallpaperLocalView.addThemes; unlike case 6 there is no catch around these
                // queries, so any exception from them leaves run().
                for (Intent themeIntent : new Intent[]{new Intent("com.gau.go.launcherex.theme"), new Intent("org.adw.launcher.THEMES"),
                        new Intent("com.oplus.launcher.themes"), new Intent("android.intent.action.MAIN").addCategory("com.fede.launcher.THEME_ICONPACK"),
                        new Intent("android.intent.action.MAIN").addCategory("com.anddoes.launcher.THEME")}) {
                    WallpaperLocalView.addThemes(mineWallpaperView.context, mineWallpaperView.themes,
                            themeFinder, themeFinder.queryIntentActivities(themeIntent, 0));
                }
                Iterator it = mineWallpaperView.themes.iterator();
                while (it.hasNext()) {
                    ThemeItem themeItem = (ThemeItem) it.next();
                    InputStream inputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // Flag 2 is Context.CONTEXT_IGNORE_SECURITY, which lets the theme
                        // package's resources be loaded from this app.
                        Resources resources = mineWallpaperView.context.createPackageContext(themeItem.packageName, 2).getResources();
                        // A theme names its wallpaper through a string resource "theme_wallpaper"
                        // whose value is the drawable's name; getIdentifier returns 0 when a name
                        // is missing, so the checks skip themes without one.
                        int identifier = resources.getIdentifier("theme_wallpaper", "string", themeItem.packageName);
                        if (identifier > 0) {
                            int identifier2 = resources.getIdentifier(resources.getString(identifier), "drawable", themeItem.packageName);
                            if (identifier2 > 0) {
                                inputStream = resources.openRawResource(identifier2);
                                fileOutputStream = new FileOutputStream(new File(themeItem.wallpaperPath));
                                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                                // Copy the theme wallpaper into the local file.
                                try {
                                    // Bytes are copied one at a time while at least 1024 are
                                    // reported available; the second loop then drains whatever
                                    // remains until read returns -1.
                                    while (inputStream.available() >= 1024) {
                                        bufferedOutputStream.write(inputStream.read());
                                    }
                                    while (true) {
                                        int read = inputStream.read();
                                        if (read == -1) {
                                            break;
                                        }
                                        bufferedOutputStream.write(read);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable th) {
                        AnalyticsLogger.closeInput(inputStream);
                        AnalyticsLogger.closeOutput(bufferedOutputStream);
                        AnalyticsLogger.closeOutput(fileOutputStream);
                        throw th;
                    }
                    // Closing happens once per theme, so each iteration releases its own streams;
                    // the helpers are also given null for streams never opened.
                    AnalyticsLogger.closeInput(inputStream);
                    AnalyticsLogger.closeOutput(bufferedOutputStream);
                    AnalyticsLogger.closeOutput(fileOutputStream);
                }
                return;
            case 6:
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) this.b;
                // Same reuse-and-clear of the theme list as case 5, but using the view's own
                // addThemes method.
                ArrayList arrayList2 = wallpaperLocalView.themes;
                if (arrayList2 != null) {
                    arrayList2.clear();
                } else {
                    wallpaperLocalView.themes = new ArrayList();
                }
                // Exception and OutOfMemoryError from the five queries are swallowed, so the list
                // may be partial, yet the copy loop below still runs over whatever was found.
                try {
                    PackageManager packageManager = wallpaperLocalView.context.getPackageManager();
                    // The five queries run in a fixed order, so themes are added grouped by
                    // convention in that order.
                    List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
                    wallpaperLocalView.addThemes(packageManager, queryIntentActivities);
                    List<ResolveInfo> queryIntentActivities1 = packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
                    wallpaperLocalView.addThemes(packageManager, queryIntentActivities1);
                    List<ResolveInfo> queryIntentActivities2 = packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0);
                    wallpaperLocalView.addThemes(packageManager, queryIntentActivities2);
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    List<ResolveInfo> queryIntentActivities3 = packageManager.queryIntentActivities(intent, 0);
                    wallpaperLocalView.addThemes(packageManager, queryIntentActivities3);
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("com.anddoes.launcher.THEME");
                    List<ResolveInfo> queryIntentActivities4 = packageManager.queryIntentActivities(intent2, 0);
                    wallpaperLocalView.addThemes(packageManager, queryIntentActivities4);
                } catch (Exception ignored) {
                } catch (OutOfMemoryError ignored) {
                }
                Iterator it2 = wallpaperLocalView.themes.iterator();
                while (it2.hasNext()) {
                    ThemeItem themeItem2 = (ThemeItem) it2.next();
                    InputStream inputStream2 = null;
                    BufferedOutputStream bufferedOutputStream2 = null;
                    FileOutputStream fileOutputStream2 = null;
                    try {
                        Resources resources2 = wallpaperLocalView.context.createPackageContext(themeItem2.packageName, 2).getResources();
                        int identifier3 = resources2.getIdentifier("theme_wallpaper", "string", themeItem2.packageName);
                        if (identifier3 > 0) {
                            // The string resource's value is looked up again as a drawable name in
                            // the same package.
                            int identifier4 = resources2.getIdentifier(resources2.getString(identifier3), "drawable", themeItem2.packageName);
                            if (identifier4 > 0) {
                                inputStream2 = resources2.openRawResource(identifier4);
                                fileOutputStream2 = new FileOutputStream(new File(themeItem2.wallpaperPath));
                                bufferedOutputStream2 = new BufferedOutputStream(fileOutputStream2);
                                // Copy the theme wallpaper into the local file.
                                try {
                                    // Same two-stage byte copy as case 5: single bytes while 1024
                                    // or more are available, then the rest until end of stream.
                                    while (inputStream2.available() >= 1024) {
                                        bufferedOutputStream2.write(inputStream2.read());
                                    }
                                    while (true) {
                                        int read2 = inputStream2.read();
                                        if (read2 == -1) {
                                            break;
                                        }
                                        bufferedOutputStream2.write(read2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable th2) {
                        AnalyticsLogger.closeInput(inputStream2);
                        AnalyticsLogger.closeOutput(bufferedOutputStream2);
                        AnalyticsLogger.closeOutput(fileOutputStream2);
                        throw th2;
                    }
                    AnalyticsLogger.closeInput(inputStream2);
                    AnalyticsLogger.closeOutput(bufferedOutputStream2);
                    AnalyticsLogger.closeOutput(fileOutputStream2);
                }
                return;
            case 7:
                ((android.content.SharedPreferences.Editor) this.b).commit();
                return;
            case 8:
                BillingManager billingManager = (BillingManager) this.b;
                // Without a billing client nothing is queried.
                if (billingManager.billingClient != null) {
                    // The first request always carries the host "inapp" and reports back through
                    // MultiTypeCallback kind 12 with this runnable.
                    DispatchHolder dispatchHolder = new DispatchHolder(2);
                    dispatchHolder.host = "inapp";
                    com.android.billingclient.api.r queryParams = new com.android.billingclient.api.r(dispatchHolder);
                    billingManager.billingClient.e(queryParams, new MultiTypeCallback(this, 12));
                    // A second request with host "subs" and callback kind 14 is sent only when the
                    // "subscriptions" check returns a result whose field a is 0.
                    if (billingManager.billingClient.a("subscriptions").a == 0) {
                        DispatchHolder dispatchHolder2 = new DispatchHolder(2);
                        dispatchHolder2.host = "subs";
                        com.android.billingclient.api.r queryParams2 = new com.android.billingclient.api.r(dispatchHolder2);
                        billingManager.billingClient.e(queryParams2, new MultiTypeCallback(this, 14));
                        return;
                    }
                    return;
                }
                return;
            case 10:
                ((AdMobBean) this.b).applyConfig(DownloadManager.shared);
                return;
            case 11:
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) this.b;
                // The panel is shifted down by its own height and then set to GONE (8), so it is
                // both off position and out of layout.
                imageSelectorActivity.panelView.setTranslationY(imageSelectorActivity.panelView.getHeight());
                imageSelectorActivity.panelView.setVisibility(8);
                return;
            case 12:
                // Field 12 is Calendar.MINUTE.
                Calendar calendar = Calendar.getInstance();
                int minute = calendar.get(12);
                DigitalClockView intentLaunchView = (DigitalClockView) this.b;
                // In 24-hour mode field 11 (HOUR_OF_DAY, 0 to 23) is used; otherwise field 10
                // (HOUR, 0 to 11) with 0 shown as 12, so 00:30 reads 12:30.
                if (DateFormat.is24HourFormat(intentLaunchView.getContext())) {
                    hour = Calendar.getInstance().get(11);
                } else {
                    hour = Calendar.getInstance().get(10);
                    if (hour == 0) {
                        hour = 12;
                    }
                }
                DigitalClockView intentLaunchView2 = (DigitalClockView) this.b;
                // Each value is split into tens and units so it always shows two digits: hour 9
                // gives "09", minute 5 gives "05".
                intentLaunchView2.hourText.setText(hour / 10 + "" + (hour % 10));
                intentLaunchView2.minuteText.setText((minute / 10) + "" + (minute % 10));
                Date date = new Date(System.currentTimeMillis());
                // Locale.ENGLISH fixes the names to English whatever the device locale; "EEEE"
                // gives the full weekday and "MMMM dd" the full month plus a two-digit day.
                String format = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
                intentLaunchView2.weekdayText.setText(format);
                String format2 = new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(date);
                intentLaunchView2.dateText.setText(format2);
                return;
            case 13:
                // Same clock update as case 12, kept under its own task type.
                Calendar calendar2 = Calendar.getInstance();
                int minute2 = calendar2.get(12);
                DigitalClockView secondIntentLaunchView = (DigitalClockView) this.b;
                // Chooses field 11 or field 10 just as case 12 does, with hour 0 turned into 12 in
                // 12-hour mode.
                if (DateFormat.is24HourFormat(secondIntentLaunchView.getContext())) {
                    hour = Calendar.getInstance().get(11);
                } else {
                    hour = Calendar.getInstance().get(10);
                    if (hour == 0) {
                        hour = 12;
                    }
                }
                DigitalClockView secondIntentLaunchView2 = (DigitalClockView) this.b;
                secondIntentLaunchView2.hourText.setText(hour / 10 + "" + (hour % 10));
                secondIntentLaunchView2.minuteText.setText((minute2 / 10) + "" + (minute2 % 10));
                Date date2 = new Date(System.currentTimeMillis());
                String format3 = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date2);
                secondIntentLaunchView2.weekdayText.setText(format3);
                String format4 = new SimpleDateFormat("MMMM dd", Locale.ENGLISH).format(date2);
                secondIntentLaunchView2.dateText.setText(format4);
                return;
            case 14:
                ClockView clockView = (ClockView) this.b;
                // The clock's updater is posted to its handler only when both exist.
                Runnable updater = clockView.updater;
                if (updater != null) {
                    Handler handler = clockView.handler;
                    if (handler != null) {
                        handler.post(updater);
                    }
                }
                try {
                    // Reposting this same runnable makes the update repeat every 1000 ms for as
                    // long as the view accepts posts; an exception while posting ends the cycle
                    // silently.
                    clockView.postDelayed(this, 1000);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 15:
                ControlBarView controlBarView = (ControlBarView) this.b;
                // Nothing happens unless a touch is in progress.
                if (controlBarView.isTouching) {
                    // Only volume and brightness bars get the release callback and have both touch
                    // flags reset; any other ControlBarView is just redrawn.
                    if (controlBarView instanceof VolumeControlView) {
                        ControlBarCallback callback = controlBarView.callback;
                        if (callback != null) {
                            callback.onRelease();
                        }
                        controlBarView.isTouching = false;
                        controlBarView.isMoving = false;
                    } else if (controlBarView instanceof BrightnessControlView) {
                        ControlBarCallback callback2 = controlBarView.callback;
                        if (callback2 != null) {
                            callback2.onRelease();
                        }
                        controlBarView.isTouching = false;
                        controlBarView.isMoving = false;
                    }
                    controlBarView.invalidate();
                    return;
                }
                return;
            case 16:
                StrokeNameSync strokeNameSync = (StrokeNameSync) this.b;
                // Reads the current stroke name from the "icon_stroke_name" URI and copies the
                // first column of its first row to the preview URI under the key "name".
                Cursor query = strokeNameSync.settings.context.getContentResolver().query(strokeNameSync.settings.uriProvider.getUri("icon_stroke_name"), null, null, null, null);
                if (query != null) {
                    // An empty cursor, or an empty or null string, skips the update, but the
                    // cursor is still closed.
                    if (query.getCount() > 0 && query.moveToFirst()) {
                        String string = query.getString(0);
                        if (!TextUtils.isEmpty(string)) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("name", string);
                            strokeNameSync.settings.context.getContentResolver().update(strokeNameSync.settings.uriProvider.getUri("icon_stroke_name_preview"), contentValues, null, null);
                        }
                    }
                    query.close();
                    return;
                }
                return;
            case 17:
                // The target is held one level down, inside the KindRunnable.
                MPlayerView mPlayerView = (MPlayerView) ((KindRunnable) this.b).target;
                // A player is created only once; if one already exists this job does nothing.
                if (mPlayerView.mediaPlayer == null) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mPlayerView.mediaPlayer = mediaPlayer;
                    // Stream type 3 is AudioManager.STREAM_MUSIC; the player loops and keeps the
                    // screen on while playing.
                    mediaPlayer.setAudioStreamType(3);
                    mPlayerView.mediaPlayer.setScreenOnWhilePlaying(true);
                    mPlayerView.mediaPlayer.setOnPreparedListener(mPlayerView);
                    mPlayerView.mediaPlayer.setLooping(true);
                    Surface surface;
                    // Wait until the renderer has created its surface.
                    while (true) {
                        surface = mPlayerView.renderer.surface;
                        if (surface != null) {
                            break;
                        }
                        try {
                            Thread.sleep(30);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        mPlayerView.mediaPlayer.setDataSource(mPlayerView.source.path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mPlayerView.mediaPlayer.setSurface(surface);
                    // prepareAsync returns at once; the view, registered above as the
                    // OnPreparedListener, is called when preparation ends.
                    mPlayerView.mediaPlayer.prepareAsync();
                    return;
                }
                return;
            case 18:
                NotificationCenterView notificationCenterView = (NotificationCenterView) this.b;
                try {
                    Bitmap currentWallpaper = WallpaperUtils.getCurrentWallpaper(notificationCenterView.getContext());
                    if (currentWallpaper != null) {
                        // Crops the wallpaper around its centre to the view's size. Example:
                        // wallpaper 1080x2400, view 1000x2000 gives x = 80/2 - 1 = 39, y = 400/2 -
                        // 1 = 199 and a 1000x2000 crop; a wallpaper smaller than the view gives
                        // offset 0 and its own size.
                        int max = Math.max(0, ((currentWallpaper.getWidth() - notificationCenterView.getWidth()) / 2) - 1);
                        int max2 = Math.max(0, ((currentWallpaper.getHeight() - notificationCenterView.getHeight()) / 2) - 1);
                        int min = Math.min(notificationCenterView.getWidth(), currentWallpaper.getWidth());
                        int min2 = Math.min(notificationCenterView.getHeight(), currentWallpaper.getHeight());
                        notificationCenterView.wallpaperDrawable = new BitmapDrawable(Bitmap.createBitmap(currentWallpaper, max, max2, min, min2));
                    }
                    // When no wallpaper is returned, any drawable set by an earlier run is kept;
                    // only when none exists does the fixed resource become the background.
                    if (notificationCenterView.wallpaperDrawable != null) {
                        notificationCenterView.setBackgroundDrawable(notificationCenterView.wallpaperDrawable);
                    } else {
                        notificationCenterView.setBackgroundResource(2131231562);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notificationCenterView.setBackgroundResource(2131231562);
                    return;
                }
                return;
            case 19:
                ((ControlCenterPanel) this.b).holder.iconView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).start();
                return;
            case 20:
                ((Runnable) this.b).run();
                return;
            case 21:
                ((CompletionFlag) this.b).completed = true;
                return;
            default:
                PicMotionActivity picMotionActivity = (PicMotionActivity) this.b;
                MotionController motionController = picMotionActivity.motionController;
                PlayView playView = motionController.playView;
                // Progress is refreshed only while the play view's mode is 1.
                if (playView.mode == 1) {
                    MotionClip motionClip = motionController.motion.player.clip;
                    // Progress is the clip position less 0.2 (never below 0) times the clip scale,
                    // clamped to 0..maxProgress. Example: position 0.7 and scale 100 give 0.5 *
                    // 100 = 50, kept if maxProgress is 50 or more.
                    playView.progress = Math.max(Math.min(playView.maxProgress, (int) (Math.max(0.0f, motionClip.progress - 0.2f) * motionClip.scale)), 0);
                    playView.invalidate();
                }
                // Reschedules the activity's progressRunnable, not this object, every 300 ms
                // whatever the mode, so the update repeats only if that runnable leads back here.
                picMotionActivity.handler.postDelayed(picMotionActivity.progressRunnable, 300L);
                return;
        }
    }
}
