/*
 * Routes clicks from many unrelated screens and widgets through one listener class. Each instance
 * pairs a target object with a mode, and onClick casts the target to the type that mode expects
 * and runs one action on it. The actions change the target's own fields and lists, write shared
 * preferences, send broadcasts, start activities, or start background work such as a weather fetch
 * or a ClickRunnable. The listener keeps no state of its own between clicks; everything a click
 * changes lives in the target or in preferences. A mode must be paired with a target of the
 * matching type when the listener is built, because for most modes a mismatch only shows up as a
 * ClassCastException when the view is clicked.
 */
package app.click;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.wallpaper.module.c0_2;
import com.da.config.activity.AppRecommendActivity;
import com.example.search.SearchActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.Gson;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.os14.launcher.data.DrawerResortManager;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AppUtil;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import com.welrovan.os14.widget.SamsungWeatherClockView;
import com.welrovan.theme.R;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.WeatherUnitHolder;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherUpdateTask;

import app.themestore.ui.ThemeOptionAdapter;

import sidebar.SidebarHolder;

import intents.IntentLauncher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import clockviews.DigitalClockView;
import panel.PanelHolder;

import musicplayer.MusicControlView;

import app.iconpicker.IconPickerFragment;
import app.iconpicker.SettingsFragment;

import services.MusicNotificationListenerService;

import app.launcher.callbacks.MultiTypeCallback;
import app.search.SearchWidgetView;
import analytics.AnalyticsLogger;
import toastutil.WeatherUrlBuilder;
import listutil.ListUtils;
import theme.store.dialogs.SortItemClickListener;
import shortcuts.IntentHolder;
import tasks.ClickRunnable;
import notification.AdapterHolder;
import notification.ListAdapterHolder;
import freestyle.FreeStyleAdapter;
import freestyle.FreeStyleGridAdapter;
import freestyle.FreeStyleHelper;
import freestyle.FreeStyleListAdapter;

/**
 * Shared click listener; {@link #mode} selects which action is run on {@link #target}.
 */
public final class ActionClickListener3 implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 23 but 21 have their own case, and any other value falls
     * to the FreeStyleSettingActivity branch.
     */
    public final int mode;

    /**
     * Object the chosen branch acts on. Most cases cast it to their own type without checking, so
     * its runtime type must match mode.
     */
    public final Object target;

    /**
     * Stores both values as given, without checking that the target's type suits the mode. Both
     * fields are final, so the pairing cannot change after construction.
     */
    public ActionClickListener3(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        final Object target = this.target;
        switch (mode) {
            // Returns silently when the view has no callback. Without notification access, it asks
            // for access and stops. With access, it sends key code 87 through the panel's music
            // service, but only when the control type is 3 and the service is present.
            case 0:
                MusicControlView musicControlView = (MusicControlView) target;
                MultiTypeCallback multiTypeCallback = musicControlView.callback;
                if (multiTypeCallback == null) {
                    return;
                }
                int controlType = musicControlView.controlType;
                // The callback's target is cast to ControlCenterPanel without a check, so this
                // mode only works when the callback was built around a panel.
                ControlCenterPanel controlCenterPanel = (ControlCenterPanel) multiTypeCallback.target;
                if (!ControlCenterPanel.hasNotificationAccess(controlCenterPanel.context)) {
                    ControlCenterPanel.requestNotificationAccess(controlCenterPanel);
                    return;
                } else {
                    if (controlType != 3) {
                        return;
                    }
                    MusicNotificationListenerService musicNotificationListenerService = controlCenterPanel.musicService;
                    if (musicNotificationListenerService == null) {
                        return;
                    }
                    musicNotificationListenerService.sendMusicKeyEvent(87);
                    return;
                }
            // Writes the pending drawer-order edits into the resort manager, stores sort mode 3,
            // and closes the activity with result -1.
            case 1:
                DraggableGridViewPagerTestActivity draggableGridViewPagerTestActivity = (DraggableGridViewPagerTestActivity) target;
                // The manager is created lazily, so a click that arrives before anything else has
                // used it still has a manager to write to.
                if (draggableGridViewPagerTestActivity.resortManager == null) {
                    draggableGridViewPagerTestActivity.resortManager = DrawerResortManager.getInstance(draggableGridViewPagerTestActivity);
                }
                ArrayList<DrawerResortManager.SortApps> pendingInserts = draggableGridViewPagerTestActivity.insertApps;
                if (pendingInserts.size() > 0) {
                    for (DrawerResortManager.SortApps sortApps : pendingInserts) {
                        draggableGridViewPagerTestActivity.resortManager.insert(sortApps);
                    }
                    // Clearing the list after the writes means a second click does not insert the
                    // same apps again.
                    pendingInserts.clear();
                }
                ArrayList<DrawerResortManager.SortApps> pendingUpdates = draggableGridViewPagerTestActivity.updateApps;
                if (pendingUpdates.size() > 0) {
                    for (DrawerResortManager.SortApps sortApps2 : pendingUpdates) {
                        draggableGridViewPagerTestActivity.resortManager.update(sortApps2);
                    }
                    // Updates are cleared for the same reason, so a repeated click does not
                    // re-apply them.
                    pendingUpdates.clear();
                }
                // The sort mode is stored only after both pending lists have been written into the
                // manager.
                SettingData.setAppsSort(draggableGridViewPagerTestActivity, 3);
                draggableGridViewPagerTestActivity.setResult(-1);
                draggableGridViewPagerTestActivity.finish();
                return;
            // If weather data is already loaded, this starts a manual refresh of type 1 that
            // reuses it. If none is loaded, it requests the location instead.
            case 2:
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) target;
                WeatherInfo weatherInfo = widgetWeatherActivity.weatherInfo;
                if (weatherInfo != null) {
                    widgetWeatherActivity.refreshType = 1;
                    widgetWeatherActivity.isManualRefresh = true;
                    widgetWeatherActivity.refreshWeather(weatherInfo, widgetWeatherActivity);
                } else {
                    widgetWeatherActivity.requestLocation();
                }
                // The spin animation runs after either branch. A missing refresh view only skips
                // the animation.
                View refreshIcon = widgetWeatherActivity.refreshView;
                if (refreshIcon == null) {
                    return;
                }
                refreshIcon.startAnimation(widgetWeatherActivity.refreshAnimation);
                return;
            // Flips the checkbox, then records the new state as the unit, both in the activity's
            // editor and in its unit field.
            case 3:
                WeatherUnitHolder weatherUnitHolder = (WeatherUnitHolder) target;
                CheckedTextView checkedTextView = weatherUnitHolder.unitCheck;
                checkedTextView.setChecked(!checkedTextView.isChecked());
                // The state is read after the flip, so clicking an unchecked box stores C and
                // clicking a checked one stores F.
                if (weatherUnitHolder.unitCheck.isChecked()) {
                    SharedPreferences.Editor edit = weatherUnitHolder.activity.editor;
                    edit.putString("unit", "C");
                    weatherUnitHolder.activity.unit = "C";
                } else {
                    SharedPreferences.Editor editor = weatherUnitHolder.activity.editor;
                    editor.putString("unit", "F");
                    weatherUnitHolder.activity.unit = "F";
                }
                return;
            case 4:
                ThemeTabActivity themeTabActivity = ( ThemeTabActivity) target;
                // Reads the dialog style from index 2 of the theme's attribute set. A value of
                // zero or less, or any exception while reading, keeps the default style number set
                // below.
                TypedArray obtainStyledAttributes = themeTabActivity.getTheme().obtainStyledAttributes(com.welrovan.theme.R$styleable.attrSetC);
                int dialogStyle = 2132018025;
                try {
                    int styleValue = obtainStyledAttributes.getInt(2, -1);
                    if (styleValue > 0) {
                        dialogStyle = styleValue;
                    }
                } catch (Exception ignored) {
                }
                // The array is recycled on every path, because any exception from the read has
                // already been caught above.
                obtainStyledAttributes.recycle();
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(themeTabActivity, dialogStyle);
                materialAlertDialogBuilder.setTitle((int) R.string.sort_items);
                int[] sortValues = {0, 1, 2, 3};
                String[] stringArray = themeTabActivity.getResources().getStringArray(R.array.sort_items2);
                int latestSort = ThemeLatestView.latestSort;
                // The adapter receives the four sort values, the currently saved choice under
                // theme_latest_sort (0 when nothing is stored), and the label strings.
                ThemeOptionAdapter adapter = new ThemeOptionAdapter(themeTabActivity, sortValues, themeTabActivity.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 0), stringArray);
                ListView listView = new ListView(themeTabActivity);
                listView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                listView.setAdapter(adapter);
                listView.setDividerHeight(0);
                materialAlertDialogBuilder.setView(listView);
                // Corners are rounded only when the builder's background is a
                // MaterialShapeDrawable; any other background is left as it is.
                Drawable background = materialAlertDialogBuilder.getBackground();
                if (background instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) background).setCornerSize(themeTabActivity.getResources().getDimension(R.dimen.material_shape_popupbox_radius));
                }
                AlertDialog dialog = materialAlertDialogBuilder.show();
                // The item listener is attached after show() because SortItemClickListener is
                // given the dialog, and that dialog exists only once show() returns.
                listView.setOnItemClickListener(new SortItemClickListener( themeTabActivity, sortValues, dialog));
                return;
            // Broadcasts the open_wallpaper3d action. setPackage limits delivery to receivers
            // inside this app's own package.
            case 5:
                Intent intent = new Intent();
                intent.setAction("open_wallpaper3d");
                WallpaperTabActivity wallpaperTabActivity = (WallpaperTabActivity) target;
                intent.setPackage(wallpaperTabActivity.getPackageName());
                wallpaperTabActivity.sendBroadcast(intent);
                return;
            case 6:
                // Opens this app's own store page, then records the current time in c0_2.d.
                AppUtil.gotoGooglePlay((Activity) target, ((Activity) target).getPackageName());
                c0_2.d = System.currentTimeMillis();
                return;
            case 7:
                // The clicked view's tag carries the item name.
                String item = (String) view.getTag();
                SidebarEditActivity sidebarEditActivity = ((SidebarHolder) target).activity;
                // The item moves to the disabled list only if it was removed from the enabled
                // list. A tag that was not enabled changes neither list and triggers no refresh.
                if (sidebarEditActivity.enabledItems.remove(item)) {
                    sidebarEditActivity.disabledItems.add(item);
                    sidebarEditActivity.enabledAdapter.notifyDataSetChanged();
                    sidebarEditActivity.disabledAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 8:
                // When ListUtils.isEmpty reports wallpapers, three ways of opening a wallpaper
                // picker are tried in turn, and the branch returns after the first one that
                // starts. If all three fail, it returns without any toast. The toast below is
                // shown only when the list is reported empty.
                WallpaperWallPreviewActivity wallpaperWallPreviewActivity = (WallpaperWallPreviewActivity) target;
                if (!ListUtils.isEmpty(wallpaperWallPreviewActivity.wallpapers)) {
                    // Try the live wallpaper preview first, then the generic chooser, then the Nook action
                    try {
                        Intent liveWallpaperIntent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        // The extra names this app's WallpaperWallServices, so the system's live
                        // wallpaper change screen opens on that service.
                        liveWallpaperIntent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(wallpaperWallPreviewActivity, (Class<?>) WallpaperWallServices.class));
                        liveWallpaperIntent.addFlags(268435456);
                        wallpaperWallPreviewActivity.startActivity(liveWallpaperIntent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        try {
                            Intent chooserIntent = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                            chooserIntent.addFlags(268435456);
                            wallpaperWallPreviewActivity.startActivity(chooserIntent);
                            return;
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();
                            try {
                                Intent nookIntent = new Intent();
                                nookIntent.setAction("com.bn.nook.CHANGE_WALLPAPER");
                                nookIntent.addFlags(268435456);
                                wallpaperWallPreviewActivity.startActivity(nookIntent);
                                return;
                            } catch (ActivityNotFoundException e3) {
                                e3.printStackTrace();
                                return;
                            }
                        }
                    }
                }
                Toast toast = Toast.makeText(wallpaperWallPreviewActivity, R.string.wallpaper_wall_set, 0);
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 24 and 25 only, the toast is passed through com.bumptech.glide.f.guardToastHandler before
                // it is shown.
                if (sdkInt == 24 || sdkInt == 25) {
                    com.bumptech.glide.f.guardToastHandler(toast);
                }
                toast.show();
                return;
            case 9:
                // Opens the recommended app's store page, then adds its package to a saved click
                // set and logs an analytics event.
                AppRecommendActivity appRecommendActivity = (AppRecommendActivity) target;
                String targetPackage = appRecommendActivity.recommendInfo.packageName;
                Intent marketIntent = new Intent("android.intent.action.VIEW");
                marketIntent.setData(Uri.parse("market://details?id=" + targetPackage));
                marketIntent.setPackage("com.android.vending");
                // resolveActivity looks for a handler of the market link. Pinning the found
                // component sends the intent straight to it.
                ComponentName resolveActivity = marketIntent.resolveActivity(appRecommendActivity.getPackageManager());
                // Falls back to the web store page when the Play Store app cannot be opened
                boolean opened = false;
                if (resolveActivity != null) {
                    marketIntent.setComponent(resolveActivity);
                    try {
                        appRecommendActivity.startActivity(marketIntent);
                        opened = true;
                    } catch (Exception ignored) {
                    }
                }
                if (!opened) {
                    // Component, package and data are all reset, so the https link can resolve to
                    // any handler, such as a browser.
                    marketIntent.setComponent(null);
                    marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + targetPackage));
                    marketIntent.setPackage(null);
                    IntentLauncher.tryStart(appRecommendActivity, marketIntent);
                }
                String clickedPackage = appRecommendActivity.recommendInfo.packageName;
                SharedPreferences sharedPreferences = appRecommendActivity.getSharedPreferences("mix_ad_pref", 0);
                // The stored set is copied before adding to it, because a set returned by
                // getStringSet must not be modified. Adding a package that is already present
                // leaves the set unchanged.
                Set<String> stringSet = new HashSet<>(sharedPreferences.getStringSet("pref_last_click_pkg", new HashSet<>()));
                stringSet.add(clickedPackage);
                // commit writes synchronously, so the set is saved before the analytics event is
                // logged.
                sharedPreferences.edit().putStringSet("pref_last_click_pkg", stringSet).commit();
                AnalyticsLogger.logEvent(appRecommendActivity, "ad_ourapp_click_p", appRecommendActivity.recommendInfo.packageName);
                return;
            case 10:
                ((WallpaperListActivity) target).onBackPressed();
                return;
            case 11:
                ((ImageSelectorActivity) target).confirmSelection();
                return;
            case 12:
                // Starts the view's stored intent if there is one. Any exception while launching
                // is swallowed, so an intent that cannot be started makes the click do nothing.
                DigitalClockView intentLaunchView = (DigitalClockView) target;
                if (intentLaunchView.intent != null) {
                    try {
                        intentLaunchView.getContext().startActivity(intentLaunchView.intent);
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 13:
                // Same guarded launch of the view's stored intent as the previous case.
                DigitalClockView secondIntentLaunchView = (DigitalClockView) target;
                if (secondIntentLaunchView.intent != null) {
                    try {
                        secondIntentLaunchView.getContext().startActivity(secondIntentLaunchView.intent);
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 14:
                ((PanelHolder) target).panel.dismiss();
                return;
            case 15:
                // Reloads the saved weather from widget_weather_preference first, so the steps
                // below use the latest stored data. Without an available active network, the
                // branch stops after that reload.
                SamsungWeatherClockView samsungWeatherClockView = (SamsungWeatherClockView) target;
                Context context = samsungWeatherClockView.getContext();
                SharedPreferences preferences = context.getSharedPreferences("widget_weather_preference", 0);
                samsungWeatherClockView.weatherInfo = WidgetWeatherActivity.loadWeatherInfo(preferences, null);
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    return;
                }
                WeatherInfo clockWeatherInfo = samsungWeatherClockView.weatherInfo;
                // With saved weather, a new fetch replaces any running one and the refresh icon
                // starts spinning. With none, the view is cleared and a location request is
                // started instead.
                if (clockWeatherInfo != null) {
                    String url = WeatherUrlBuilder.buildWeatherUrl(clockWeatherInfo);
                    AsyncTask asyncTask = samsungWeatherClockView.weatherTask;
                    if (asyncTask != null) {
                        // cancel(true) is passed only when the old task is not yet cancelled. An
                        // already cancelled task gets cancel(false), which leaves it unchanged.
                        asyncTask.cancel(!asyncTask.isCancelled());
                    }
                    samsungWeatherClockView.weatherTask = new WeatherUpdateTask();
                    // The task holds the view only through a WeakReference, so a pending fetch
                    // does not keep the view from being collected.
                    samsungWeatherClockView.weatherTask.viewRef = new WeakReference(samsungWeatherClockView);
                    WeatherUpdateTask task = samsungWeatherClockView.weatherTask;
                    // Request type 102 is set before execute, so the task already has it when it
                    // runs.
                    task.requestType = 102;
                    task.execute(url);
                    // Both pivots use half the width, which centres the rotation for a square
                    // icon. For example, a 48 px icon turns about (24, 24).
                    samsungWeatherClockView.refreshIcon.setPivotX(samsungWeatherClockView.refreshIcon.getWidth() / 2.0f);
                    samsungWeatherClockView.refreshIcon.setPivotY(samsungWeatherClockView.refreshIcon.getWidth() / 2.0f);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(samsungWeatherClockView.refreshIcon, View.ROTATION, 0.0f, 360.0f);
                    samsungWeatherClockView.refreshAnimator = animator;
                    // A repeat count of -1 makes the 600 ms turn loop with no end set in this
                    // branch.
                    animator.setDuration(600L).setRepeatCount(-1);
                    samsungWeatherClockView.refreshAnimator.start();
                    return;
                }
                WidgetWeatherActivity.clearWeatherView(samsungWeatherClockView);
                WidgetWeatherActivity.requestWeatherLocation(samsungWeatherClockView.getContext());
                return;
            case 16:
                IntentHolder intentHolder = ( IntentHolder) target;
                // Starts the holder's stored intent if there is one and ignores any launch
                // failure, the same as the clock view cases.
                if (intentHolder.intent != null) {
                    try {
                        intentHolder.getContext().startActivity(intentHolder.intent);
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 17:
                // Haptic feedback is triggered on the clicked view before the voice search starts.
                view.performHapticFeedback(1);
                ((SearchWidgetView) target).startVoiceSearch();
                return;
            case 18:
                // A fragment that is not attached returns no activity, and the click is then
                // ignored. Otherwise the system app-details screen for this package opens with
                // request code 1.
                Context activityContext = ((SettingsFragment) target).getActivity();
                if (activityContext != null) {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.setData(Uri.fromParts("package", activityContext.getPackageName(), null));
                    ((SettingsFragment) target).startActivityForResult(settingsIntent, 1);
                    return;
                }
                return;
            case 19:
                ((IconPickerFragment) target).openWallpaperPicker();
                return;
            case 20:
                // Only records the search_SE_toolbar analytics event, using the activity's stored
                // context.
                MobclickAgent.onEvent(((SearchActivity) target).context, "search_SE_toolbar");
                return;
            case 22:
                // Sets selectedPosition to -1, which is below every valid row index, and redraws
                // the list so that value takes effect.
                ListAdapterHolder listAdapterHolder = ((AdapterHolder) target).adapter;
                listAdapterHolder.selectedPosition = -1;
                listAdapterHolder.notifyDataSetChanged();
                return;
            case 23:
                // Passes this listener itself, with code 1, to a new ClickRunnable and starts it.
                new ClickRunnable(this, 1).start();
                return;
            default:
                // Only the save button persists anything. Every click that reaches this branch,
                // save or not, finishes the activity.
                FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) target;
                if (view.getId() == R.id.save_free_style) {
                    FreeStyleAdapter freeStyleAdapter = freeStyleSettingActivity.adapter;
                    // A grid adapter with pattern data saves that data as JSON. Any other adapter,
                    // or a null pattern, saves an empty string.
                    if ((freeStyleAdapter instanceof FreeStyleGridAdapter) && ((FreeStyleGridAdapter) freeStyleAdapter).patternData != null) {
                        FreeStyleHelper.savePattern(freeStyleSettingActivity, freeStyleSettingActivity.styleId, new Gson().toJson(((FreeStyleGridAdapter) freeStyleSettingActivity.adapter).patternData));
                    } else {
                        FreeStyleHelper.savePattern(freeStyleSettingActivity, freeStyleSettingActivity.styleId, "");
                    }
                    int patternStyleId = freeStyleSettingActivity.styleId;
                    int switchPattern = ((FreeStyleListAdapter) freeStyleSettingActivity.adapter).getSwitchPattern();
                    // Keys are the style id followed by a suffix, so style 3 stores its switch
                    // pattern under 3free_style_switch_pattern and different styles do not
                    // overwrite each other.
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", 4).edit().putInt(patternStyleId + "free_style_switch_pattern", switchPattern).apply();
                    FreeStyleHelper.saveShape(freeStyleSettingActivity.styleId, freeStyleSettingActivity, freeStyleSettingActivity.selectedShape);
                    int countStyleId = freeStyleSettingActivity.styleId;
                    int itemCount = ((FreeStyleListAdapter) freeStyleSettingActivity.adapter).getItemCount();
                    // The item count is written with commit, while the other values use apply; all
                    // of them go to the same free_style_share_pre file.
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", 4).edit().putInt(countStyleId + "free_style_apps_count", itemCount).commit();
                    int shapeStyleId = freeStyleSettingActivity.styleId;
                    // Shape size and icon size are reset to 100, and app titles are switched on,
                    // each time a style is saved, whatever their previous values were.
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", 4).edit().putInt(shapeStyleId + "free_style_shape_size", 100).apply();
                    int iconStyleId = freeStyleSettingActivity.styleId;
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", 4).edit().putInt(iconStyleId + "free_style_icon_size", 100).apply();
                    int titleStyleId = freeStyleSettingActivity.styleId;
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", 4).edit().putBoolean(titleStyleId + "free_style_enable_app_title", true).apply();
                    // Only the save path sets a result before finish is called.
                    freeStyleSettingActivity.setResult(-1);
                }
                freeStyleSettingActivity.finish();
                return;
        }
    }
}
