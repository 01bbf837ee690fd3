/*
 * Runs one of several deferred actions, chosen by kind, on two untyped payloads that each case
 * casts to the types it expects, so a creator must pair a kind with matching objects or run()
 * throws ClassCastException. Depending on kind it starts an activity, refreshes list adapters and
 * view visibility, resizes a spacer view, applies parsed weather to a clock view and saves it to
 * preferences, submits a bundle as form data, inserts a notification at the head of a list, or
 * reacts to a crop result. The weather case posts a TaskRunnable2 to the view for later work.
 */
package app.task2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.da.config.activity.AppRecommendActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.widget.SamsungWeatherClockView;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherData;
import com.weather.widget.WeatherInfo;
import app.callbacks2.TaskRunnable2;
import weatherdata.WeatherParser;
import listutil.ListUtils;
import crop.CropResult;
import modes.OverflowRows;
import recommend.RecommendInfo;
import recommend.RecommendLoader;

import java.io.IOException;
import java.util.ArrayList;

public final class CaseRunnable implements Runnable {

    // Selects which action run() performs
    public final int kind;
    /**
     * Payload whose type depends on kind: a Context, count, metrics, text, address, notification
     * or crop result.
     */
    public final Object data;
    /**
     * Object the action works on; its type also depends on kind.
     */
    public final Object target;

    public CaseRunnable(int kind, Object data, Object target) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }

    /**
     * Stores the same three fields as the other constructor but takes target first.
     */
    public CaseRunnable(Object target, int kind, Object data, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    /**
     * Fixes kind 7, so run() submits the bundle as form data to the constant address held in data.
     */
    public CaseRunnable(Bundle bundle) {
        this.kind = 7;
        this.data = "https://survey.example/vote.php";
        this.target = bundle;
    }

    @Override
    public final void run() {
        // Kinds 1, 5 and any other value without its own case fall to default, which reads the
        // payloads as a crop result and its activity.
        switch (kind){
            case 0: {
                // A failed start, such as no activity matching the Intent, is logged and swallowed
                // rather than thrown to the caller.
                try {
                    ((Context) data).startActivity((Intent) target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                Integer count=(Integer)data;
                OverflowRows modeRunnable=(OverflowRows) target;
                // More than 8 items fills both adapters: a count of 9 takes this branch, while 8
                // or a null count fills only the primary adapter and hides the overflow view.
                if (count != null && count > 8) {
                    modeRunnable.primaryAdapter.items = modeRunnable.primaryItems;
                    modeRunnable.primaryAdapter.notifyDataSetChanged();
                    modeRunnable.secondaryAdapter.items = modeRunnable.secondaryItems;
                    modeRunnable.secondaryAdapter.notifyDataSetChanged();
                    // With the launcher flag set, the overflow view is shown and the two row views
                    // become invisible but keep their layout space.
                    if (Utilities.IS_IOS_LAUNCHER) {
                        modeRunnable.overflowView.setVisibility(View.VISIBLE);
                        modeRunnable.primaryView.setVisibility(View.INVISIBLE);
                        modeRunnable.secondaryView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    modeRunnable.primaryAdapter.items = modeRunnable.primaryItems;
                    modeRunnable.primaryAdapter.notifyDataSetChanged();
                    modeRunnable.overflowView.setVisibility(View.GONE);
                    if (Utilities.IS_IOS_LAUNCHER) {
                        modeRunnable.primaryView.setVisibility(View.GONE);
                        modeRunnable.secondaryView.setVisibility(View.GONE);
                    }
                }
                // Set on both branches, after the adapters have been refreshed.
                modeRunnable.ready = true;
                break;
            }
            case 3:
                RecommendInfo info = ((AppRecommendActivity) target).recommendInfo;
                String appName = info.name;
                Uri parse = Uri.parse(info.resourceUrl);
                // data supplies the Context; the app name and resource address come from the
                // activity's recommendInfo, passed with the literal big_resource.
                RecommendLoader.load((Context) data, parse, appName, "big_resource");
                break;
            case 4: {
                TeachingView teachingView=(TeachingView)target;
                DisplayMetrics displayMetrics = (DisplayMetrics) data;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) teachingView.spaceView.getLayoutParams();
                // The spacer spans the gap between the slide view's offset and 80dp; at density 2
                // and a translation of -300 px the height is |-300 - 160| = 460 px.
                layoutParams.height = (int) (Math.abs(teachingView.slideView.getTranslationY() - (80 * displayMetrics.density)));
                teachingView.spaceView.setLayoutParams(layoutParams);
                break;
            }
            case 6: {
                SamsungWeatherClockView samsungWeatherClockView=(SamsungWeatherClockView)target;
                WeatherData fetchWeather=null;
                try {
                    // A parse failure is logged and leaves fetchWeather null, so nothing below
                    // runs.
                    fetchWeather = WeatherParser.parse((String) data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fetchWeather != null) {
                    WeatherInfo weatherInfo = samsungWeatherClockView.weatherInfo;
                    long updateTime=com.bumptech.glide.g.currentTimeMillis();
                    // Without an existing WeatherInfo on the view, the parsed data is dropped and
                    // nothing is saved or posted.
                    if (weatherInfo != null) {
                        StringBuilder append = new StringBuilder();
                        String unitSymbol;
                        // Only the stored unit C selects Celsius; any other or missing unit gives
                        // Fahrenheit with the raw value.
                        if (TextUtils.equals(samsungWeatherClockView.prefs.getString("unit", ""), "C")) {
                            if (fetchWeather.getCurrent().temperature == null) {
                                // A missing temperature in Celsius mode ends the whole update
                                // before any preference is written.
                                return;
                            }
                            append.append(WidgetWeatherActivity.toCelsius(fetchWeather.getCurrent().temperature));
                            unitSymbol = "°C";
                        } else {
                            append.append(fetchWeather.getCurrent().temperature);
                            unitSymbol = "°F";
                        }
                        append.append(unitSymbol);
                        int[] icons = WeatherData.iconIds();
                        int[] backgrounds = WeatherData.backgroundIds();
                        // The condition code is capped at 48 so it stays within the icon and
                        // background arrays: a code of 52 uses entry 48, a code of 12 uses entry
                        // 12.
                        int min = Math.min(48, Integer.parseInt(fetchWeather.getCurrent().code));
                        if (updateTime == 0) {
                            updateTime = com.bumptech.glide.g.currentTimeMillis();
                        }
                        SharedPreferences.Editor edit = samsungWeatherClockView.prefs.edit();
                        WidgetWeatherActivity.saveUpdateTime(updateTime, edit);
                        weatherInfo.temperatureText = append.toString();
                        weatherInfo.iconId = icons[min];
                        weatherInfo.conditionCode = min;
                        weatherInfo.backgroundId = backgrounds[min];
                        weatherInfo.locationName = fetchWeather.locationName;
                        weatherInfo.locationKey = fetchWeather.locationKey;
                        ArrayList hourly = fetchWeather.hourlyForecasts;
                        // Forecast lists replace the stored ones only when ListUtils reports
                        // items, so otherwise the previous forecasts are kept.
                        if (ListUtils.hasItems(hourly)) {
                            weatherInfo.hourlyForecasts = hourly;
                        }
                        ArrayList daily = fetchWeather.dailyForecasts;
                        if (ListUtils.hasItems(daily)) {
                            weatherInfo.dailyForecasts = daily;
                        }
                        WidgetWeatherActivity.saveWeather(weatherInfo, edit);
                        // Posted after saving, so TaskRunnable2 kind 15 runs later on the view's
                        // UI thread with the updated info.
                        samsungWeatherClockView.post(new TaskRunnable2(samsungWeatherClockView, 15));
                    }
                }
                break;
            }
            case 7: {
                try {
                    // An IOException from the submission is logged; other exceptions leave run().
                    com.bumptech.glide.d.postForm((Bundle) target, (String) data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((Bundle) target).toString();
                break;
            }
            case 8: {
                // Posted by KindRunnable case 11 when no older copy was removed. The target
                // field of that object holds the NotificationCenterView.
                KindRunnable notificationTask=(KindRunnable) target;
                    ((NotificationCenterView) notificationTask.target).notifications.add(0, (StatusBarNotification) data);
                    ((NotificationCenterView) notificationTask.target).adapter.notifyItemInserted(1);
                break;
            }
            default:
                CropResult cropResult = (CropResult) data;
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) target;
                // Status 2 enables the set button; any other status shows a long failure toast and
                // closes the activity.
                if (cropResult.status == 2) {
                    wallpaperCropActivity.setButton.setEnabled(true);
                } else {
                    Toast.makeText(wallpaperCropActivity, R.string.failed_to_crop_image, Toast.LENGTH_LONG).show();
                    wallpaperCropActivity.finish();
                }
                break;
        }
    }
}
