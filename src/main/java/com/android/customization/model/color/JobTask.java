/*
 * Background runnable that holds three untyped arguments and chooses its work by an integer type.
 * Type 0 applies selected color options: a lone DefaultColorOption turns the overlay flag off;
 * otherwise the flag is switched on and each option is serialized to JSON and written through a
 * content provider under a preview or live key, after which the callback is told the outcome. Type
 * 4 fetches weather for the saved city and posts the response back to the view, and type 5 pushes
 * a response into the sidebar's weather panel. Type 6 schedules a job and reports failures, type 7
 * loads the current wallpaper for a crop rectangle, and the default branch reloads live wallpapers
 * into a shared cache.
 */
package com.android.customization.model.color;

import android.app.WallpaperManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.android.wallpaper.model.LiveWallpaperInfo;
import com.welrovan.os14.launcher.alive.AliveJobService;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ToastUtil;

public final class JobTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public JobTask(Object first, int type, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Starts true, so on the non-preview path, where the toggle runs asynchronously and its
        // result is not awaited, the callback reports success.
        boolean applied = true;
        switch (this.type) {
            case 0: {
                final ColorManager colorManager = (ColorManager) this.first;
                colorManager.getClass();
                final ArrayList<ColorOption> options = (ArrayList) this.second;
                int size = options.size();
                Context context = colorManager.context;
                final picker.ApplyCallback callBack = (picker.ApplyCallback) this.third;

                // A lone default option only switches the flag off; no color config is written.
                if (size == 1 && options.get(0) instanceof DefaultColorOption) {
                    // In preview mode the flag is switched synchronously and its return value
                    // decides success or failure.
                    if (colorManager.preview) {
                        applied = themebridge.OverlayController.get(context).setEnabled(false);
                    } else {
                        themebridge.OverlayController controller = themebridge.OverlayController.get(context);
                        controller.getClass();
                        tasks.ToggleTask task = new tasks.ToggleTask(controller, false, 1);
                        ((ExecutorService) controller.executor).submit(task);
                    }
                    if (callBack != null) {
                        if (applied) {
                            callBack.onSuccess();
                        } else {
                            callBack.onFailure();
                        }
                    }
                    break;
                }

                // The current state is read from the controller in preview mode and from its flag
                // store otherwise.
                boolean enabled = colorManager.preview
                        ? themebridge.OverlayController.get(context).isEnabled()
                        : ((flags.FlagStore) themebridge.OverlayController.get(context).store).isEnabled();
                // The flag is switched on before the config is written; an already enabled flag is
                // left alone.
                if (!enabled) {
                    if (colorManager.preview) {
                        themebridge.OverlayController.get(context).setEnabled(true);
                    } else {
                        themebridge.OverlayController controller = themebridge.OverlayController.get(context);
                        controller.getClass();
                        tasks.ToggleTask task = new tasks.ToggleTask(controller, true, 1);
                        ((ExecutorService) controller.executor).submit(task);
                    }
                }

                // One JSON object per option, in the list's order.
                JSONArray jsonArray = new JSONArray();
                for (int i2 = 0; i2 < options.size(); i2++) {
                    ColorOption option = options.get(i2);
                    try {
                        JSONObject json = new JSONObject();
                        JSONObject object = option.getJsonPackages(true);
                        for (String key : ColorManager.ignoredKeys) {
                            json.remove(key);
                        }
                        // Every key from the option's package JSON (requested with true) is copied
                        // into the output object.
                        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                            String key2 = it.next();
                            final String str = key2;
                            json.put(str, object.get(key2));
                        }
                        // Source, index (as a string) and style name are added under fixed theme
                        // customization keys and overwrite any copied values with the same keys.
                        json.put("android.theme.customization.color_source", option.getSource());
                        json.put("android.theme.customization.color_index", String.valueOf(option.getIndex()));
                        json.put("android.theme.customization.theme_style", option.getStyle().toString());
                        // Any source other than exactly "preset", a null source included, is
                        // marked with color_both "1"; preset options carry no such key.
                        if (!"preset".equals(option.getSource())) {
                            json.put("android.theme.customization.color_both", "1");
                        } else {
                            json.remove("android.theme.customization.color_both");
                        }
                        json.toString(2);
                        jsonArray.put(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                com.android.billingclient.api.f0 client = (com.android.billingclient.api.f0) themebridge.OverlayController.get(context).client;
                // Without a provider client or its ProviderInfo the task ends silently and the
                // callback is never called.
                if (client == null || ((ProviderInfo) client.b) == null) return;
                ContentValues contentValues = new ContentValues();
                contentValues.put("string_value", jsonArray.toString());
                // Preview writes go to the color_cfg_preview entry and live writes to color_cfg.
                Uri uriM = client.m(colorManager.preview ? "color_cfg_preview" : "color_cfg");
                // Only an update of exactly one row counts as success; zero or several rows report
                // failure, and the cache is cleared only on success so later reads fetch the new
                // config.
                if (colorManager.resolver.update(uriM, contentValues, null, null) == 1) {
                    colorManager.cache.clear();
                    callBack.onSuccess();
                } else {
                    callBack.onFailure();
                }
                break;
            }
            case 4: {
                View weatherView = (weatherui.WeatherView) this.first;
                String city = WidgetWeatherActivity.getCityName(WidgetWeatherActivity.getSavedLocation(weatherView.getContext()));
                // A missing or empty city name means no fetch and no post.
                if (!TextUtils.isEmpty(city)) {
                    WeatherInfo info = (WeatherInfo) this.second;
                    // The fetch runs on this worker thread; a null response posts nothing.
                    WeatherData responseHeWeather = ToastUtil.fetchWeather(city, info);
                    if (responseHeWeather != null) {
                        // Posting through the view moves the panel update onto the UI thread, as a
                        // DispatchRunnable of type 5 carrying the response and the request info.
                        weatherView.post(new DispatchRunnable((weather.SidebarWeatherCallback) this.third, 5, responseHeWeather, info));
                    }
                }
                break;
            }
            case 5: {
                final WeatherData weatherResponse = (WeatherData) this.second;
                final WeatherInfo weatherInfo = (WeatherInfo) this.third;

                final boolean weatherSupported = SidebarLayoutCustom.weatherSupported;
                SidebarLayoutCustom sidebarLayoutCustom = (SidebarLayoutCustom) this.first;
                sidebarLayoutCustom.getClass();
                // Any exception from the panel update is swallowed, so a bad response cannot crash
                // the sidebar.
                try {
                    sidebarLayoutCustom.weatherPanel.update(weatherResponse, weatherInfo);
                } catch (Exception ignored) {
                }
                break;
            }
            case 6: {
                JobScheduler scheduler = (JobScheduler) this.first;
                JobInfo info = (JobInfo) this.second;
                int jobId = AliveJobService.jobId;
                try {
                    com.welrovan.os14.launcher.compat.JobSchedulerCompat.schedule(scheduler, info);
                } catch (Exception e) {
                    // Scheduling failures are reported with the Context passed as third instead of
                    // being thrown.
                    MobclickAgent.reportError((Context) this.third, e);
                }
                break;
            }
            case 7: {
                final wallpaperpreview.WallpaperTask task = (wallpaperpreview.WallpaperTask) this.first;
                final Point point = task.getScreenSize();
                final Rect rect = (Rect) this.second;
                final wallpaperpreview.WallpaperCallback callback = (wallpaperpreview.WallpaperCallback) this.third;
                // Crop alignment is the share of free space on the left: on a screen 1080 wide, a
                // rect from 100 to 980 gives 100 / (100 + 100) = 0.5, and a rect from 0 to 900
                // gives 0.
                final int left = rect.left;
                final int right = point.x - rect.right;
                // When the rect touches both edges the free space is zero, so 0.5 is used instead
                // of dividing by zero; the vertical fraction below follows the same rule.
                final float v = left + right == 0 ? 0.5F : (float) left / (right + left);
                final int top = rect.top;
                final int bottom = point.y - rect.bottom;
                final float v1 = top + bottom == 0 ? 0.5F : (float) top / (bottom + top);

                final boolean builtIn = com.bumptech.glide.g.isOreoOrLater();
                final WallpaperManager manager = WallpaperManager.getInstance(task.context);
                // When com.bumptech.glide.g.isOreoOrLater() returns true, the built-in drawable is
                // requested at the rect's size with the computed alignment; otherwise the current
                // wallpaper drawable is used unscaled.
                final android.graphics.drawable.Drawable d = builtIn ? manager.getBuiltInDrawable(rect.width(), rect.height(), false, v, v1) : manager.getDrawable();


                // The drawable must be a BitmapDrawable; any other type throws ClassCastException
                // here.
                final Bitmap bitmap = ((BitmapDrawable) d).getBitmap();


                wallpaperpreview.WallpaperDelivery.deliver(callback, bitmap);
                break;
            }

            default: {
                final app.wallpaper.recommend.ServiceWallpaperSource wallpaperSource = (app.wallpaper.recommend.ServiceWallpaperSource) this.first;
                final Context context = (Context) this.second;
                final app.launcher.callbacks.MultiTypeCallback callback = (app.launcher.callbacks.MultiTypeCallback) this.third;

                final List mCachedWallpapers = wallpaperSource.wallpapers;
                // The new list is built before taking the lock, so the lock is held only for the
                // swap.
                final ArrayList newWallpaperList = LiveWallpaperInfo.getAll(context, (HashSet) wallpaperSource.seenPackages);

                // Clearing and refilling under the source's lock means readers that take the same
                // lock see either the old or the new complete list.
                synchronized (wallpaperSource.lock) {
                    mCachedWallpapers.clear();
                    mCachedWallpapers.addAll(newWallpaperList);
                }

                // The cached list object itself, not a copy, is delivered to the callback on the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new androidx.profileinstaller.e_2(20, callback, (ArrayList) mCachedWallpapers));
                break;
            }
        }
    }
}
