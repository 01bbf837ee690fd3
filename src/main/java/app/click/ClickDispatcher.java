/*
 * Routes a view click to one of nineteen numbered branches, chosen by actionId, or to a default
 * branch, with the paired target object cast to the type that branch expects. Each dispatcher is
 * built with a target and an action number and is then set as a view's click listener. onClick
 * reads only those two final fields, so the dispatcher keeps no state of its own between clicks.
 * The branches act directly on their targets' fields and methods: they forward clicks to stored
 * listeners, start activities, send broadcasts, write preferences and build dialogs or popups. Any
 * actionId outside 0 to 18 runs the wallpaper-picker branch.
 */
package app.click;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.ad.billing.UpgradePrimeDialogActivity;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.widget.flip.FlipWidgetView;
import com.welrovan.os14.widget.search.SelectSearchStyleActivity;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.LiveWallpaperActivity;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.util.FlowLayout;
import com.liveeffectlib.colorpicker.ColorPickerLayout;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.ui.ColorPickerPalette;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import app.search.SearchWidgetView;
import app.themestore.ui.ActivityDismissListener;
import app.themestore.ui.ActivityUiTask;
import app.themestore.ui.ApplicationHolder;
import app.themestore.ui.DownloadButtonListener;
import app.themestore.ui.DownloadClickListener;
import app.themestore.ui.FilterApplyListener;
import app.themestore.ui.ThemeOptionAdapter;
import theme.store.dialogs.SortItemClickListener;
import app.themestore.ui.WallpaperHintDialog;
import app.themestore.ui.DownloadedThemeWallpaperTask;

import colorpicker.ColorDialogListener;
import colorpicker.ColorPickerFragment;

import device.DeviceUtils;
import ui.messages.AnalyticsLogger;

import com.welrovan.theme.ThemeUtils;

import item.ClickableItem;

import prefs.PrefsEditor;

import download.DownloadManager;
import download.DownloadTask;

import util.DensityUtil;
import util.ThemeProgressDialog;


import shortcut.ShortcutCardView;
import shortcut.ShortcutView;

import musicplayer.MusicControlView;

import settings.AllSupportAudioAppActivity;

import tabs.TabPagerHelper;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 18 have their own cases, and every other value,
     * negative ones included, falls to the default wallpaper-picker branch.
     */
    public final int actionId;
    /**
     * The object that the chosen branch casts and acts on; its runtime type must match the type
     * that this actionId's case casts to, or a ClassCastException is thrown when the view is
     * clicked rather than when the dispatcher is built.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a mismatched target and action number only shows up
     * on the first click.
     */
    public ClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        // cfg is reused across cases for an int read from the target or the view: the control type
        // in case 0, the button state in case 6, the selected index in case 7 and the clicked
        // view's id in case 17.
        int cfg;
        String wallpaperFullPath;
        // Arrow cases do not fall through, so exactly one branch runs per click.
        switch (this.actionId) {
            case 0 -> {
                MusicControlView this_this = (MusicControlView) this.target;
                // Nothing happens unless the music view has a callback; that callback's target is
                // cast to ControlCenterPanel, so it must hold the panel.
                if (this_this.callback != null) {
                    cfg = this_this.controlType;
                    ControlCenterPanel controlCenterPanel = (ControlCenterPanel) this_this.callback.target;
                    Context cxt = controlCenterPanel.context;
                    // Without notification access, the panel requests it and the click ends there;
                    // the player choice below only runs once access is already granted.
                    if (!ControlCenterPanel.hasNotificationAccess(cxt)) {
                        ControlCenterPanel.requestNotificationAccess(controlCenterPanel);
                    } else {
                        Intent intent = new Intent(cxt, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        intent.addFlags(268435456);
                        // Control type 1 always opens the supported-audio-app list; types 2 and 3
                        // open the default player when a package name comes back and fall back to
                        // the same list when it is null; any other type does nothing.
                        if (cfg != 1) {
                            if (cfg == 2 || cfg == 3) {
                                String packageName = com.bumptech.glide.e_2.getDefaultMusicPlayer(controlCenterPanel.context);
                                if (packageName != null) {
                                    controlCenterPanel.openPlayerApp(packageName);
                                } else {
                                    DeviceUtils.startActivitySafely(controlCenterPanel.context, intent);
                                    // closePanel is called right after the list activity is
                                    // requested, in both places where the list is opened.
                                    controlCenterPanel.closePanel();
                                }
                            }
                        } else {
                            DeviceUtils.startActivitySafely(controlCenterPanel.context, intent);
                            controlCenterPanel.closePanel();
                        }
                    }
                }
            }
            case 1 -> {
                IconShapeSettingActivity this_this = (IconShapeSettingActivity) this.target;
                this_this.binding.toggleSwitch.toggle();
            }
            case 2 -> {
                SearchActivity this_this = (SearchActivity) this.target;
                this_this.finish();
            }
            case 3 -> {
                FlipWidgetView this_this = (FlipWidgetView) this.target;
                this_this.flip();
            }
            case 4 -> {
                WidgetWeatherActivity this_this = (WidgetWeatherActivity) this.target;
                this_this.weatherHelper.refresh();
            }
            case 5 -> {
                ClickableItem this_this = (ClickableItem) this.target;
                // Forwards the same clicked view to the item's own listener; a null listener makes
                // the click a no-op, so an item can be shown before a listener is attached.
                View.OnClickListener onClickListener = this_this.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
            case 6 -> {
                DownLoadButton this_this = (DownLoadButton) this.target;
                // The download listener is cast to ThemeDownloadActivity below, so any other
                // DownloadButtonListener implementation would fail that cast.
                DownloadButtonListener listener = this_this.downloadListener;
                if (listener != null) {
                    cfg = this_this.state;
                    ThemeDownloadActivity downloadActivity = (ThemeDownloadActivity) listener;
                    // With no network, every button state stops here with a short toast, including
                    // applying a theme that is already downloaded.
                    if (!DensityUtil.isNetworkAvailable(downloadActivity.getApplicationContext())) {
                        Toast.makeText(downloadActivity,
                                        2131952829, 0)
                                .show();
                    } else {
                        // Button state 0 starts the download flow, state 2 applies the downloaded
                        // theme, and any other state passes through without action.
                        if (cfg != 0) {
                            if (cfg == 2) {
                                // The theme package and file name are saved before either apply
                                // broadcast goes out.
                                ThemeUtils.setThemePackageName(downloadActivity, downloadActivity.themeInfo.packageName);
                                ThemeUtils.saveThemeFileName(downloadActivity, downloadActivity.themeInfo.name);
                                Intent intent = new Intent("action_download_and_apply_theme");
                                intent.putExtra("extra_theme_package_name",
                                        downloadActivity.themeInfo.packageName);
                                // Both broadcasts in this branch are limited to this app's own
                                // package through setPackage.
                                intent.setPackage(downloadActivity.getPackageName());
                                downloadActivity.sendBroadcast(intent);
                                // A new cancelable progress dialog is created on each apply click
                                // and replaces any earlier one held in progressDialog.
                                downloadActivity.progressDialog = new ThemeProgressDialog(downloadActivity.context, 2131559190);
                                downloadActivity.progressDialog.setProgressStyle(0);
                                downloadActivity.progressDialog.setCancelable(true);
                                Window window = downloadActivity.progressDialog.getWindow();
                                if (window != null) {
                                    window.getAttributes().gravity = 17;
                                }
                                downloadActivity.progressDialog.show();
                                intent = new Intent(downloadActivity.getPackageName()
                                        + ".ACTION_APPLY_THEME");
                                intent.putExtra("EXTRA_THEME_FILE_NAME",
                                        downloadActivity.themeInfo.name);
                                intent.putExtra("EXTRA_THEME_PKG",
                                        downloadActivity.themeInfo.packageName);
                                intent.putExtra("EXTRA_THEME_NAME",
                                        downloadActivity.themeInfo.name);
                                intent.setPackage(downloadActivity.getPackageName());
                                downloadActivity.sendBroadcast(intent);
                                MobclickThemeReceiver.logEvent(downloadActivity.getApplicationContext(),
                                        "theme_click_apply");
                                // The trimmed theme name forms the wallpaper path, so a name of "
                                // Ocean " gives themesDir + "Ocean/wallpaper.jpg".
                                String themeName = downloadActivity.themeInfo.name.trim();
                                wallpaperFullPath = com.bumptech.glide.g.themesDir
                                        + themeName + "/" + "wallpaper.jpg";
                                // The path under g.themesDir is tried first; the external-storage
                                // ".ThemePlay" folder is only the fallback.
                                if (com.bumptech.glide.g.fileExists(wallpaperFullPath)) {
                                    // When a wallpaper file is found, it is handled by
                                    // DownloadedThemeWallpaperTask on the thread pool; when
                                    // neither location has the file, or the external-storage
                                    // lookup throws, onApplyFinished is called directly instead.
                                    new DownloadedThemeWallpaperTask(downloadActivity)
                                            .executeOnExecutor(
                                                    AsyncTask.THREAD_POOL_EXECUTOR,
                                                    wallpaperFullPath);
                                } else {
                                    try {
                                        String wallpaperFullPath2 = Environment
                                                .getExternalStorageDirectory()
                                                + "/.ThemePlay/"
                                                + themeName + "/" + "wallpaper.jpg";
                                        if (com.bumptech.glide.g.fileExists(wallpaperFullPath2)) {
                                            new DownloadedThemeWallpaperTask(downloadActivity)
                                                    .executeOnExecutor(
                                                            AsyncTask.THREAD_POOL_EXECUTOR,
                                                            wallpaperFullPath2);
                                        } else {
                                            downloadActivity.onApplyFinished();
                                        }
                                    } catch (Exception e) {
                                        downloadActivity.onApplyFinished();
                                    }
                                }
                            }
                        } else if (!KKStoreTabHostActivity
                                .isPrimeUser((Context) downloadActivity.getApplicationContext())
                                && downloadActivity.themeInfo.isPrime) {
                            // Reached only for state 0 when the user is not prime and the theme is
                            // marked prime; a theme that is already unlocked downloads directly.
                            if (downloadActivity.unlocked) {
                                downloadActivity.startDownload();
                            } else {
                                // The hint-dialog path needs both an ApplicationHolder application
                                // and a non-null download task; if either is missing, the prime
                                // screen is opened instead.
                                Application application = downloadActivity.getApplication();
                                if (application instanceof ApplicationHolder) {
                                    DownloadTask task = DownloadManager
                                            .getInstance((Context) downloadActivity)
                                            .getTask((Context) downloadActivity, true);
                                    if (task != null) {
                                        WallpaperHintDialog
                                                downloadHintDialog;
                                        downloadHintDialog = new WallpaperHintDialog(
                                                downloadActivity);
                                        // The dialog's watch listener receives the activity,
                                        // application, task and dialog; case 9 forwards the
                                        // dialog's click to this listener.
                                        downloadHintDialog.watchListener = new DownloadClickListener(downloadActivity,
                                                application, task,
                                                downloadHintDialog);
                                        downloadHintDialog.show();
                                        // Returns so the prime-screen intent below is not also
                                        // started.
                                        return;
                                    }
                                    Intent intent = new Intent(
                                            "com.welrovan.PrimeActivity");
                                    intent.setPackage(downloadActivity.getPackageName());
                                    intent.setFlags(
                                            268435456);
                                    // If starting the prime screen throws, the download is started
                                    // instead and the stack trace is printed.
                                    try {
                                        downloadActivity.startActivity(intent);
                                    } catch (Exception e2) {
                                        downloadActivity.startDownload();
                                        e2.printStackTrace();
                                    }
                                    return;
                                }
                                // Same prime-screen launch as above, used when the application is
                                // not an ApplicationHolder.
                                Intent intent = new Intent(
                                        "com.welrovan.PrimeActivity");
                                intent.setPackage(downloadActivity.getPackageName());
                                intent.setFlags(
                                        268435456);
                                try {
                                    downloadActivity.startActivity(intent);
                                } catch (Exception e2) {
                                    downloadActivity.startDownload();
                                    e2.printStackTrace();
                                }
                            }
                        } else {
                            // Prime users, and anyone choosing a theme not marked prime, start the
                            // download straight away.
                            downloadActivity.startDownload();
                        }
                    }
                }
            }
            case 7 -> {
                LiveWallpaperActivity this_this = (LiveWallpaperActivity) this.target;
                MaterialAlertDialogBuilder builder2 = new MaterialAlertDialogBuilder((Context) this_this, 2132017566);
                builder2.setTitle(2131953754);
                // The same value array goes to both the adapter and the item listener, so the
                // clicked position maps back to a value from 0 to 2; cfg is the index shown as
                // selected.
                final int[] arrayInt = {0, 1, 2};
                final String[] stringArray = this_this.getResources().getStringArray(2130903052);
                cfg = LiveWallpaperActivity.getSelectedIndex(this_this);
                ThemeOptionAdapter adapter = new ThemeOptionAdapter(
                        this_this, arrayInt, cfg, stringArray);
                ListView localListView = new ListView(this_this);
                ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(-1, -1);
                localListView.setLayoutParams(localLayoutParams);
                localListView.setAdapter(adapter);
                localListView.setDividerHeight(0);
                AlertDialog localAlertDialog = builder2.setView(localListView).show();
                // The item listener is attached after show() because it is given the dialog that
                // show() returns.
                localListView.setOnItemClickListener(new SortItemClickListener(this_this, arrayInt, localAlertDialog));
            }
            case 8 -> {
                NewThemeTabActivity this_this = (NewThemeTabActivity) this.target;
                // The popup takes 90% of the display width and 1.4 times that as height, truncated
                // at each step: a 1080-pixel display gives 972 by 1360.
                int width = (int) (this_this.getWindowManager().getDefaultDisplay().getWidth() * 0.9f);
                final int height = (int) (width * 1.4f);
                LayoutInflater flipLayout = LayoutInflater.from(this_this);
                final View rootDrawerLayout = flipLayout.inflate(2131558961, this_this.contentView, false);
                LinearLayout layoutHead = rootDrawerLayout.findViewById(2131363518);
                TextView cencelTv = rootDrawerLayout.findViewById(2131363519);
                TextView confirmTv = rootDrawerLayout.findViewById(2131363520);
                FlowLayout style = rootDrawerLayout.findViewById(2131363534);
                FlowLayout color = rootDrawerLayout.findViewById(2131363531);
                FlowLayout theme = rootDrawerLayout.findViewById(2131363522);
                FlowLayout arrangement = rootDrawerLayout.findViewById(2131363525);
                // All four selections are reset first, so a group with no matching tag reaches
                // fillTags with null.
                this_this.selectedStyle = null;
                this_this.selectedColor = null;
                this_this.selectedTheme = null;
                this_this.selectedArrangement = null;
                // Each selected tag marks the index of its group; groups are searched in order
                for (String label : this_this.selectedTags) {
                    // Once a label matches in one group, it is not checked against the later
                    // groups. Within a group, the last matching label in selectedTags wins because
                    // each match overwrites the field. The index is stored as text, so the second
                    // style tag gives "1".
                    boolean find = false;
                    int i = 0;
                    // This while loop performs the same linear search as the for loops below,
                    // written with explicit breaks.
                    while (true) {
                        if (i < this_this.styleTags.size()) {
                            if (label.equals(this_this.styleTags.get(i))) {
                                this_this.selectedStyle = String.valueOf(i);
                                find = true;
                                break;
                            } else {
                                i++;
                            }
                        } else {
                            break;
                        }
                    }

                    if (!find) {
                        for (i = 0; i < this_this.colorTags.size(); i++) {
                            if (label.equals(this_this.colorTags.get(i))) {
                                this_this.selectedColor = String.valueOf(i);
                                find = true;
                                break;
                            }
                        }
                    }

                    if (!find) {
                        for (i = 0; i < this_this.themeTags.size(); i++) {
                            if (label.equals(this_this.themeTags.get(i))) {
                                this_this.selectedTheme = String.valueOf(i);
                                find = true;
                                break;
                            }
                        }
                    }

                    // The last group does not set find because no later group reads it.
                    if (!find) {
                        for (i = 0; i < this_this.arrangementTags.size(); i++) {
                            if (label.equals(this_this.arrangementTags.get(i))) {
                                this_this.selectedArrangement = String.valueOf(i);
                                break;
                            }
                        }
                    }
                }

                // Each group's tags are laid out with the index found above, or with null when
                // nothing matched.
                this_this.fillTags(this_this.styleTags, style, this_this.selectedStyle);
                this_this.fillTags(this_this.colorTags, color, this_this.selectedColor);
                this_this.fillTags(this_this.themeTags, theme, this_this.selectedTheme);
                this_this.fillTags(this_this.arrangementTags, arrangement, this_this.selectedArrangement);
                // The header height is a fixed fraction of the popup height: 1360 / 9.66 gives 140
                // after truncation.
                int mHeadViewHeight = (int) (height / 9.66f);
                layoutHead.getLayoutParams().height = mHeadViewHeight;

                // The popup is focusable and sized to the computed width and height, and it is
                // shown over contentView.
                final PopupWindow popupWindow = new PopupWindow(rootDrawerLayout, width, height, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setAnimationStyle(2132018608);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.showAtLocation(this_this.contentView, 17, 0, 0);

                new Thread(new ActivityUiTask(this_this, true, 0)).start();
                // The confirm button gets all four tag layouts plus the popup, the cancel button
                // gets only the popup, and dismissal runs ActivityDismissListener with the
                // activity.
                confirmTv.setOnClickListener(new FilterApplyListener(this_this, style, color, theme, arrangement, popupWindow));
                cencelTv.setOnClickListener(new ActionClickListener2(popupWindow, 4));
                popupWindow.setOnDismissListener(new ActivityDismissListener(this_this));
            }
            case 9 -> {
                WallpaperHintDialog this_this = (WallpaperHintDialog) this.target;
                // Forwards the click to the dialog's watch listener, which is set in case 6; while
                // that listener is null, the click does nothing.
                View.OnClickListener onClickListener = this_this.watchListener;
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
            case 10 -> {
                UpgradePrimeDialogActivity this_this = (UpgradePrimeDialogActivity) this.target;
                // The do-not-show flag is written before the purchase flow starts, so it is saved
                // whether or not the purchase completes.
                if (this_this.noShowCheckBox.isChecked()) {
                    PrefsEditor.getInstance(this_this).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                this_this.billingHelper.launchPurchaseFlow("os14_prime_all");
            }
            case 11 -> {
                ColorPickerPalette this_this = (ColorPickerPalette) this.target;
                ColorPickerFragment colorPickerFragment = this_this.pickerFragment;
                Context context = colorPickerFragment.getActivity();
                // A new picker layout is inflated on every click, so nothing from an earlier
                // dialog carries over.
                ColorPickerLayout colorPickerLayout = (ColorPickerLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(2131558500, null);
                // Changing the alpha setting clears the cached alpha rect, pattern and shader and
                // requests a layout, so stale alpha drawing objects are not reused.
                if (colorPickerLayout.pickerView.alphaSliderEnabled != colorPickerFragment.showAlpha) {
                    colorPickerLayout.pickerView.alphaSliderEnabled = colorPickerFragment.showAlpha;
                    colorPickerLayout.pickerView.alphaRect = null;
                    colorPickerLayout.pickerView.alphaPattern = null;
                    colorPickerLayout.pickerView.alphaShader = null;
                    colorPickerLayout.pickerView.requestLayout();
                }

                // The hex field allows 9 characters when the alpha slider is on and 7 when it is
                // off, two more when alpha is shown.
                if (colorPickerLayout.hexInputEnabled) {
                    if (colorPickerLayout.pickerView.alphaSliderEnabled) {
                        colorPickerLayout.hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    } else {
                        colorPickerLayout.hexInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    }

                    colorPickerLayout.setHexColor(colorPickerLayout.pickerView.getColor());
                }

                // With alpha shown, the fragment's color is used unchanged; without alpha, its
                // alpha byte is replaced before the color reaches the picker and the preview.
                if (colorPickerFragment.showAlpha) {
                    colorPickerLayout.color = colorPickerFragment.color;
                    // The picker view and the preview drawable are each updated only when present,
                    // in both branches.
                    if (colorPickerLayout.pickerView != null) {
                        colorPickerLayout.pickerView.setColor(colorPickerLayout.color, false);
                    }

                    if (colorPickerLayout.previewDrawable != null) {
                        colorPickerLayout.previewDrawable.color = colorPickerLayout.color;
                        colorPickerLayout.previewDrawable.paint.setColor(colorPickerLayout.color);
                        colorPickerLayout.previewDrawable.invalidateSelf();
                    }
                } else {
                    int colorInt = colorPickerFragment.color;
                    // With the alpha byte set, toHexString always gives eight digits, so the RGB
                    // part is cut from the end: 0x00000010 gives "ff000010", cut to "000010".
                    String colorStr = Integer.toHexString(colorInt | 0xFF000000);
                    if (colorStr.length() == 7) {
                        colorStr = colorStr.substring(1);
                    } else if (colorStr.length() == 8) {
                        colorStr = colorStr.substring(2);
                    }

                    // Without alpha support the color is forced to be opaque
                    colorInt = Color.parseColor("#ff" + colorStr);
                    // For example, 0x80123456 becomes "ff123456", then "123456", and parses back
                    // as 0xFF123456.
                    colorPickerLayout.color = colorInt;
                    if (colorPickerLayout.pickerView != null) {
                        colorPickerLayout.pickerView.setColor(colorPickerLayout.color, false);
                    }

                    if (colorPickerLayout.previewDrawable != null) {
                        colorPickerLayout.previewDrawable.color = colorPickerLayout.color;
                        colorPickerLayout.previewDrawable.paint.setColor(colorPickerLayout.color);
                        colorPickerLayout.previewDrawable.invalidateSelf();
                    }
                }

                // setHexColor runs after the color is settled, so the hex field shows the final
                // value, including the forced-opaque one.
                colorPickerLayout.setHexColor(colorPickerLayout.color);
                // The positive button passes the layout and the fragment to ColorDialogListener;
                // the negative button has no listener.
                new MaterialAlertDialogBuilder((Context) colorPickerFragment.getActivity(), com.bumptech.glide.e_2.getAlertDialogTheme((Context) colorPickerFragment.getActivity())).setView(colorPickerLayout).setPositiveButton(2131952125, new ColorDialogListener(0, colorPickerLayout, colorPickerFragment)).setNegativeButton(2131951841, null).show();
            }
            case 12 -> {
                GalaxyWeatherWidget this_this = (GalaxyWeatherWidget) this.target;
                // Opens the weather activity, logs the click and then refreshes the widgets
                // through the host context, in that order.
                WidgetWeatherActivity.openFromWidget(this_this);
                AnalyticsLogger.onEvent((Context) this_this.getContext(), "new_click_weather");
                WidgetWeatherActivity.refreshWidgets(this_this.hostContext);
            }
            case 13 -> {
                TeachingView this_this = (TeachingView) this.target;
                // The static Launcher flag gates this branch: when the flag is clear, the click
                // does nothing. Posting puts the runnable on the view's message queue instead of
                // running it inside the click.
                if (Launcher.isShowTeachingView) {
                    this_this.post(this_this.showRunnable);
                }
            }
            case 14 -> {
                ShortcutView this_this = (ShortcutView) this.target;
                // A null intent makes the click a no-op, and any exception from startActivity is
                // swallowed, so a shortcut that cannot start fails silently.
                if (this_this.intent != null) {
                    try {
                        this_this.getContext().startActivity(this_this.intent);
                    } catch (Exception ignored) {
                    }
                }
            }
            case 15 -> {
                ShortcutCardView this_this = (ShortcutCardView) this.target;
                // Same guarded launch as the ShortcutView branch above.
                if (this_this.intent != null) {
                    try {
                        this_this.getContext().startActivity(this_this.intent);
                    } catch (Exception ignored) {
                    }
                }
            }
            case 16 -> {
                SearchWidgetView this_this = (SearchWidgetView) this.target;
                SearchWidgetView.openLauncherSearch(this_this, this_this.context);
            }
            case 17 -> {
                SelectSearchStyleActivity this_this = (SelectSearchStyleActivity) this.target;
                int mAppWidgetId = this_this.appWidgetId;
                cfg = v.getId();

                String style = "";
                // Only two view ids map to a style; any other clicked id stores an empty string
                // for this widget.
                if (cfg == 2131362629) {
                    style = "enhanced_style";
                } else if (cfg == 2131362796) {
                    style = "google_style";
                }
                SharedPreferences prefs = this_this.getSharedPreferences("search_widget_pref", 4);
                // The key is the widget id as text, such as "42", and commit writes synchronously,
                // so the style is stored before the broadcast below is sent.
                prefs.edit().putString(mAppWidgetId + "", style).commit();

                Intent intent = new Intent("action_create_search_widget_view");
                intent.putExtra("appWidgetId", this_this.appWidgetId);
                intent.putExtra("is_drop_widget", this_this.isDropWidget);
                // The broadcast is limited to the "com.welrovan.os14.launcher" package.
                intent.setPackage("com.welrovan.os14.launcher");
                this_this.sendBroadcast(intent);
                // The activity finishes only after the preference is written and the broadcast is
                // sent.
                this_this.finish();
            }
            case 18 -> {
                TabPagerHelper this_this = (TabPagerHelper) this.target;
                // The clicked view must be a key in tabIndexes; a missing key gives null, and
                // unboxing it throws a NullPointerException.
                this_this.viewPager.setCurrentItem(((Integer) this_this.tabIndexes.get(v)).intValue());
            }
            default -> {
                WallpaperPickerActivity this_this = (WallpaperPickerActivity) this.target;
                // Acts only while galleryTileShown is set and clears it at the end, so repeat clicks do nothing
                // until galleryTileShown is set again.
                if (this_this.galleryTileShown) {
                    // The hint and cancel button get one visibility value and the scroll resets to
                    // the top before the tile is removed.
                    this_this.pickHint.setVisibility(8);
                    this_this.cancelButton.setVisibility(8);
                    this_this.scrollView.scrollTo(0, 0);
                    // Removes the first child of tileRow on every pass through here, so tileRow must still
                    // have a child at index 0.
                    this_this.tileRow.removeViewAt(0);
                    // The title, add and info buttons are given a different visibility value from
                    // the gallery and OK buttons after them.
                    this_this.titleView.setVisibility(0);
                    this_this.addButton.setVisibility(0);
                    this_this.infoButton.setVisibility(0);
                    this_this.galleryButton.setVisibility(8);
                    this_this.okButton.setVisibility(8);
                    this_this.galleryTileShown = false;
                    // addRowShown is cleared together with galleryTileShown.
                    this_this.addRowShown = false;
                }
            }
        }
    }
}
