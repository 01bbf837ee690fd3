/*
 * Routes a view click to one of many unrelated launcher screens, panels and widgets, chosen by an
 * integer action code fixed when the listener is built. The constructor stores a target object and
 * the code. onClick switches on the code, casts the target to the type that branch expects, and
 * works on that object's fields and methods: finishing activities, starting intents, toggling
 * panels, updating theme likes or changing which notification group is expanded. The listener
 * keeps no state of its own beyond those two final fields. Each code must be paired with a target
 * of the matching type, or the cast fails with ClassCastException when the click arrives.
 */
package app.click;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.task2.VisibilityAnimatorAdapter;
import apps.AppItem;
import app.launcher.callbacks.MultiTypeCallback;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.NativeRootView;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.gallery.imageselector.ImageSelectorActivity;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.blurfilter.TeachingView;
import com.welrovan.os14.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.welrovan.os14.launcher.LauncherSetting;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.util.HelpActivity;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.slidingmenu.custom.SidebarEditActivity;
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom;
import com.welrovan.os14.widget.SamsungWeatherClockView;
import com.welrovan.os14.widget.rahmen.SelectPhotoHideActivity;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeSearchMainActivity;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.tcg.libgdxwallpaper.MainActivity;
import com.weather.widget.WidgetWeatherActivity;

import device.DeviceUtils;

import java.util.ArrayList;


import ui.messages.AnalyticsLogger;

import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;

import notification.GroupViewHolder;
import notification.ListAdapterHolder;
import notification.NotificationEntry;

import app.search.SearchWidgetView;

import settings.AllSupportAudioAppActivity;
import settings.BaseSetting;

import tiles.TileInfo;

import weather.WeatherWidgetView;

import app.ui.SwitchWidgetHostView;

/**
 * One click handler shared by many screens; the action code decides which branch runs and how the
 * target is cast.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any code without its own case falls into the default
     * branch, which expects a MainActivity target.
     */
    public final int action;
    /**
     * Object the chosen branch casts and acts on; its runtime type must match what the branch for
     * action casts it to.
     */
    public final Object target;

    public ActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Every branch returns right after its work, so branches never fall through into each other.
     */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MusicControlView musicControlView = (MusicControlView) this.target;
                // With no callback set, the click is ignored entirely.
                MultiTypeCallback multiTypeCallback = musicControlView.callback;
                if (multiTypeCallback != null) {
                    int controlType = musicControlView.controlType;
                    ControlCenterPanel controlCenterPanel = (ControlCenterPanel) multiTypeCallback.target;
                    // Notification access is checked before any control type is handled, so
                    // without it every music button only triggers the access request and does
                    // nothing else.
                    if (!ControlCenterPanel.hasNotificationAccess(controlCenterPanel.context)) {
                        ControlCenterPanel.requestNotificationAccess(controlCenterPanel);
                        return;
                    }
                    // Type 1 opens the supported audio app list, type 2 switches to the default
                    // music player, type 3 toggles playback, and any other type does nothing.
                    if (controlType == 1) {
                        Intent intent = new Intent(controlCenterPanel.context, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        // NEW_TASK is needed because the panel context is not necessarily an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        DeviceUtils.startActivitySafely(controlCenterPanel.context, intent);
                        // The panel closes after the list is launched so the new screen is not
                        // hidden behind it.
                        controlCenterPanel.closePanel();
                    } else if (controlType != 2) {
                        // Play/pause is sent only while a music controller exists; the button
                        // shrinks to 0.8 scale over 500 ms as feedback.
                        if (controlType == 3 && controlCenterPanel.musicController != null) {
                            controlCenterPanel.musicComponent.playPauseButton.animate().scaleX(0.8f).scaleY(0.8f).setDuration(500).start();
                            // 85 is the media play/pause key code
                            MusicPlayComponentView.dispatchMediaKey(85);
                        }
                    } else {
                        // Type 2 asks the helper for the default music player and sets the panel's
                        // music mode from its result.
                        controlCenterPanel.setMusicMode(com.bumptech.glide.e_2.getDefaultMusicPlayer(controlCenterPanel.context));
                    }
                    return;
                }
                return;
            case 1:
                ((BaseSetting) this.target).finish();
                return;
            case 2:
                ((DraggableGridViewPagerTestActivity) this.target).finish();
                return;
            case 4:
                ((PopupWindow) this.target).dismiss();
                return;
            // Toggles the user's like on the shown theme, keeping the displayed count, stored
            // count and liked flag in step.
            case 5:
                ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) this.target;
                // Themes with store info are keyed and counted by package name and online likes;
                // local themes use theme name and local likes. The fresh count read here is the
                // base for the plus or minus one below.
                if (themeApplyActivity.themeItem.storeInfo != null) {
                    themeApplyActivity.likeCount = ThemeUtils.getLikeNum(themeApplyActivity, themeApplyActivity.themeItem.onlineLikes, themeApplyActivity.themeItem.packageName);
                } else {
                    themeApplyActivity.likeCount = ThemeUtils.getLikeNum(themeApplyActivity, themeApplyActivity.themeItem.localLikes, themeApplyActivity.themeItem.themeName);
                }
                String likeKey;
                if (themeApplyActivity.themeItem.storeInfo != null) {
                    likeKey = themeApplyActivity.themeItem.packageName;
                } else {
                    likeKey = themeApplyActivity.themeItem.themeName;
                }
                // The liked flag is re-read from storage on each click rather than trusted from
                // the activity, so a change made elsewhere is respected.
                themeApplyActivity.liked = ThemeUtils.isLiked(themeApplyActivity, likeKey);
                // Not yet liked: vote up, then show, store and cache likeCount + 1; for example, a
                // stored count of 10 becomes 11 everywhere.
                if (!themeApplyActivity.liked) {
                    ThemeUtils.voteUp(themeApplyActivity, themeApplyActivity.themeItem);
                    themeApplyActivity.likeCountText.setText(String.valueOf(themeApplyActivity.likeCount + 1));
                    ThemeUtils.setLikeNum(themeApplyActivity, themeApplyActivity.likeCount + 1, themeApplyActivity.themeItem.storeInfo != null ? themeApplyActivity.themeItem.packageName : themeApplyActivity.themeItem.themeName);
                    if (themeApplyActivity.themeItem.storeInfo != null) {
                        themeApplyActivity.themeItem.onlineLikes = themeApplyActivity.likeCount + 1;
                    } else {
                        themeApplyActivity.themeItem.localLikes = themeApplyActivity.likeCount + 1;
                    }
                    themeApplyActivity.likeIcon.setImageResource(2131231936);
                    ThemeUtils.setLiked(themeApplyActivity, themeApplyActivity.themeItem.storeInfo != null ? themeApplyActivity.themeItem.packageName : themeApplyActivity.themeItem.themeName, true);
                    themeApplyActivity.themeItem.liked = true;
                    // Only the like direction reports an analytics event; the unlike path below
                    // logs nothing.
                    MobclickThemeReceiver.logEvent(themeApplyActivity, "theme_click_favorite");
                    return;
                }
                // Already liked: the same steps in reverse with likeCount - 1, so 11 goes back to
                // 10 and the liked flag is cleared.
                ThemeUtils.voteDown(themeApplyActivity, themeApplyActivity.themeItem);
                themeApplyActivity.likeCountText.setText(String.valueOf(themeApplyActivity.likeCount - 1));
                ThemeUtils.setLikeNum(themeApplyActivity, themeApplyActivity.likeCount - 1, themeApplyActivity.themeItem.storeInfo != null ? themeApplyActivity.themeItem.packageName : themeApplyActivity.themeItem.themeName);
                if (themeApplyActivity.themeItem.storeInfo != null) {
                    themeApplyActivity.themeItem.onlineLikes = themeApplyActivity.likeCount - 1;
                } else {
                    themeApplyActivity.themeItem.localLikes = themeApplyActivity.likeCount - 1;
                }
                themeApplyActivity.likeIcon.setImageResource(2131231935);
                ThemeUtils.setLiked(themeApplyActivity, themeApplyActivity.themeItem.storeInfo != null ? themeApplyActivity.themeItem.packageName : themeApplyActivity.themeItem.themeName, false);
                themeApplyActivity.themeItem.liked = false;
                return;
            case 6:
                int searchType = ThemeSearchMainActivity.searchType;
                ThemeTabActivity themeTabActivity = (ThemeTabActivity) this.target;
                // Opens search from the theme tab, tagged "theme".
                AnalyticsLogger.launchSearch(themeTabActivity, "theme");
                return;
            case 7:
                WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity) this.target;
                // Crops the wallpaper image the cropper activity was opened with.
                wallpaperCropperActivity.cropper.crop(wallpaperCropperActivity.wallpaperUri);
                return;
            case 8:
                int wallpaperSearchType = ThemeSearchMainActivity.searchType;
                WallpaperTabActivity wallpaperTabActivity = (WallpaperTabActivity) this.target;
                // Same as action 6, but tagged "wallpaper" for the wallpaper tab.
                AnalyticsLogger.launchSearch(wallpaperTabActivity, "wallpaper");
                return;
            case 9:
                // Joins the enabled sidebar items with a trailing ";" after each, so ["a", "b"] is
                // saved as "a;b;" and an empty list is saved as "".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < ((SidebarEditActivity) this.target).enabledItems.size(); i++) {
                    builder.append((String) ((SidebarEditActivity) this.target).enabledItems.get(i));
                    builder.append(";");
                }
                ((SidebarEditActivity) this.target).getSharedPreferences("sidebar_pref_name", 0).edit().putString("sidebar_list_cfg", builder.toString()).commit();
                // Static flag that tells the sidebar layout to rebuild from the saved list.
                SidebarLayoutCustom.needsRefresh = true;
                ((SidebarEditActivity) this.target).finish();
                return;
            case 10:
                ((AppRecommendActivity) this.target).finish();
                return;
            case 11:
                TeachingView teachingView = (TeachingView) this.target;
                Context context = teachingView.hostContext;
                CheckBoxPreference checkBoxPreference = LauncherSetting.mMissedCallCount;
                // Opens the help screen with fixed values for its title and webview options.
                Intent helpIntent = new Intent(context, HelpActivity.class);
                helpIntent.putExtra("show_or_hide_title", 101);
                helpIntent.putExtra("switch_webview_select", 201);
                context.startActivity(helpIntent);
                return;
            case 12:
                ((ColorPickerPalette) this.target).paletteListener.onMoreColors();
                return;
            case 13:
                ImageSelectorActivity imageSelectorActivity = (ImageSelectorActivity) this.target;
                // Toggles the folder list only when the activity enables it; otherwise the click
                // is ignored.
                if (imageSelectorActivity.folderListEnabled) {
                    boolean shown = imageSelectorActivity.folderListShown;
                    if (shown) {
                        imageSelectorActivity.hideFolderList();
                        return;
                    } else if (!shown) {
                        // The overlay is shown first, then the list slides up from its own height
                        // to 0 over 300 ms.
                        imageSelectorActivity.folderOverlay.setVisibility(View.VISIBLE);
                        ObjectAnimator duration = ObjectAnimator.ofFloat(imageSelectorActivity.folderList, "translationY", new float[]{(float) imageSelectorActivity.folderList.getHeight(), 0.0f}).setDuration(300);
                        duration.addListener(new VisibilityAnimatorAdapter(imageSelectorActivity, 1));
                        duration.start();
                        // The shown flag is set at animation start, so a second click during the
                        // slide takes the hide path.
                        imageSelectorActivity.folderListShown = true;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 14:
                NativeRootView nativeRootView = (NativeRootView) this.target;
                // Hides the native root view; GONE also frees its layout space.
                nativeRootView.setVisibility(View.GONE);
                return;
            case 15:
                SamsungWeatherClockView samsungWeatherClockView = (SamsungWeatherClockView) this.target;
                // Refreshes the clock widget, then opens the weather screen.
                WidgetWeatherActivity.updateWidgetView(samsungWeatherClockView);
                WidgetWeatherActivity.openWeather(samsungWeatherClockView.getContext());
                return;
            case 16:
                SwitchWidgetHostView switchWidgetHostView = (SwitchWidgetHostView) this.target;
                Context widgetContext = switchWidgetHostView.getContext();
                int widgetId = switchWidgetHostView.widgetId;
                // Explicit component intent to the photo picker, carrying the host's widget id so
                // the choice is applied to that widget.
                Intent photoIntent = new Intent();
                photoIntent.setComponent(new ComponentName(widgetContext, SelectPhotoHideActivity.class));
                photoIntent.putExtra("widget_id", widgetId);
                widgetContext.startActivity(photoIntent);
                return;
            case 17:
                ((SearchWidgetView) this.target).onSearchClick();
                return;
            case 18:
                WeatherWidgetView weatherWidgetView = (WeatherWidgetView) this.target;
                // Opens weather first, then refreshes the widget; action 15 does these in the
                // opposite order.
                WidgetWeatherActivity.openWeather(WeatherWidgetView.getViewContext(weatherWidgetView));
                WidgetWeatherActivity.updateWidgetView(weatherWidgetView);
                return;
            case 19:
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity) this.target;
                // Result 0 is RESULT_CANCELED, so the caller sees that no apps were chosen.
                choseAppsActivity.setResult(0);
                choseAppsActivity.finish();
                return;
            case 20:
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) this.target;
                // Ignored until confirming is enabled.
                if (selectAppsActivity.confirmEnabled) {
                    Intent result = new Intent();
                    ArrayList arrayList = new ArrayList();
                    // Collects the package names of selected entries from the static app list, in
                    // list order.
                    for (int i = 0; i < SelectAppsActivity.appList.size(); i++) {
                        if (((AppItem) SelectAppsActivity.appList.get(i)).selected) {
                            arrayList.add(((AppItem) SelectAppsActivity.appList.get(i)).packageName);
                        }
                    }
                    // Below the minimum the activity stays open with a short toast; for example,
                    // minCount 3 with 2 selected shows "Please select at least 3 apps".
                    if (arrayList.size() < selectAppsActivity.minCount) {
                        Toast.makeText(selectAppsActivity, "Please select at least " + selectAppsActivity.minCount + " apps", 0).show();
                        return;
                    }
                    result.putExtra("extra_selected", arrayList);
                    // Result -1 is RESULT_OK, with the package names under "extra_selected".
                    selectAppsActivity.setResult(-1, result);
                    selectAppsActivity.finish();
                    return;
                }
                return;
            case 21:
                GroupViewHolder holder = (GroupViewHolder) this.target;
                // Positions of 0 or less are ignored, which covers the top row and
                // RecyclerView.NO_POSITION (-1).
                if (holder.getAdapterPosition() > 0) {
                    try {
                        if (holder.adapter.expandedGroup != -1) {
                            // The group index is the adapter position minus the headers minus 2.
                            // If no group is expanded, the expanded index is out of range, or the
                            // expanded group is at or below the click, nothing above is expanded
                            // and the formula is used as is. Example: 1 header, click at position
                            // 4 gives 4 - 1 - 1 - 1 = 1.
                            if (holder.adapter.groups.size() <= holder.adapter.expandedGroup || holder.adapter.expandedGroup + 1 + holder.adapter.headerItems.size() + 1 >= holder.getAdapterPosition()) {
                                // For instance, with group 2 expanded and 1 header, 2 + 1 + 1 + 1
                                // = 5 >= 4, so a click at position 4 lands here and expands group
                                // 1.
                                holder.adapter.expandedGroup = ((holder.getAdapterPosition() - 1) - holder.adapter.headerItems.size()) - 1;
                            } else {
                                // the previously expanded group sits above the clicked one, so its items are subtracted
                                ListAdapterHolder listAdapterHolder = holder.adapter;
                                // Example: 1 header, group 0 expanded with 3 notifications, click
                                // at position 8: 8 - 1 - 1 - 1 - 3 = 2.
                                listAdapterHolder.expandedGroup = (((holder.getAdapterPosition() - 1) - holder.adapter.headerItems.size()) - 1) - ((NotificationEntry) holder.adapter.groups.get(holder.adapter.expandedGroup)).notifications.size();
                                // The whole list is rebound because both the old and new groups
                                // change size.
                                holder.adapter.notifyDataSetChanged();
                                if (holder.adapter.dispatchHolder != null) {
                                    RecyclerView recyclerView = ((NotificationCenterView) holder.adapter.dispatchHolder.host).recyclerView;
                                    if (recyclerView != null) {
                                        // Scrolls to the new group's header row: headers + 2 +
                                        // group, for example 1 + 2 + 2 = 5 in the example above.
                                        recyclerView.scrollToPosition(holder.adapter.headerItems.size() + 2 + holder.adapter.expandedGroup);
                                        return;
                                    }
                                }
                                return;
                            }
                        } else {
                            // No group expanded yet, so the index comes straight from the
                            // position.
                            holder.adapter.expandedGroup = ((holder.getAdapterPosition() - 1) - holder.adapter.headerItems.size()) - 1;
                        }
                        // Reached by both direct-formula paths; the path that subtracts the old
                        // group's items returns earlier after its own refresh and scroll.
                        holder.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log.e("测试", "error expand groupItem", e);
                    }
                }
                return;
            case 22:
                NotificationCenterView notificationCenterView = (NotificationCenterView) this.target;
                // The notification center is closed before the settings screen opens.
                notificationCenterView.setOpen(false);
                if (Utilities.ATLEAST_LOLLIPOP) {
                    Intent settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    // The settings screen is started only if some activity resolves the intent;
                    // otherwise the click only closes the center.
                    if (settingsIntent.resolveActivity(notificationCenterView.getContext().getPackageManager()) != null) {
                        // NEW_TASK lets the start work from a view context that is not an
                        // activity.
                        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notificationCenterView.getContext().startActivity(settingsIntent);
                        return;
                    }
                    return;
                }
                return;
            case 23:
                FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) this.target;
                int appWidgetId = freeStyleSettingActivity.appWidgetId;
                int iconSize = freeStyleSettingActivity.iconSize;
                // Reads the style picker's static index; nothing else in this branch depends on
                // it.
                int styleIndex = FreeStyleSelectStyleActivity.styleIndex;
                Intent styleIntent = new Intent(freeStyleSettingActivity, FreeStyleSelectStyleActivity.class);
                styleIntent.putExtra("appWidgetId", appWidgetId);
                styleIntent.putExtra("extra_is_drop_widget", false);
                styleIntent.putExtra("extra_desktop_icon_size", iconSize);
                // The picked style comes back to the settings activity's result handler under
                // request code 4003.
                freeStyleSettingActivity.startActivityForResult(styleIntent, 4003);
                return;
            case 24:
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) this.target;
                // The add row is a toggle; when it is shown, this click restores the normal title
                // and add button and hides the pick controls.
                if (wallpaperPickerActivity.addRowShown) {
                    wallpaperPickerActivity.pickHint.setVisibility(View.GONE);
                    wallpaperPickerActivity.cancelButton.setVisibility(View.GONE);
                    wallpaperPickerActivity.galleryButton.setVisibility(View.GONE);
                    wallpaperPickerActivity.setButton.setVisibility(View.GONE);
                    // Returns the tile strip to its start.
                    wallpaperPickerActivity.scrollView.scrollTo(0, 0);
                    wallpaperPickerActivity.titleView.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.addButton.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.okButton.setVisibility(View.GONE);
                    wallpaperPickerActivity.addRowShown = false;
                    return;
                }
                // Entering add mode: hides the title, add and info buttons and puts a new tile
                // built from an empty TileInfo at the front of the row.
                wallpaperPickerActivity.titleView.setVisibility(View.GONE);
                wallpaperPickerActivity.addButton.setVisibility(View.GONE);
                wallpaperPickerActivity.infoButton.setVisibility(View.GONE);
                ViewGroup viewGroup = wallpaperPickerActivity.tileRow;
                viewGroup.addView(wallpaperPickerActivity.createTile(viewGroup, new TileInfo(), false), 0);
                wallpaperPickerActivity.pickHint.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.cancelButton.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.galleryButton.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.okButton.setVisibility(View.VISIBLE);
                // Both flags are set last, after the tile and controls are in place.
                wallpaperPickerActivity.galleryTileShown = true;
                wallpaperPickerActivity.addRowShown = true;
                return;
            case 25:
                ControlCenterPanel panel = (ControlCenterPanel) this.target;
                // NEW_TASK is needed because the panel context is not necessarily an activity.
                Intent eyeProtectionIntent = new Intent(panel.getContext(), EyeProtectionActivity.class);
                eyeProtectionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                panel.getContext().startActivity(eyeProtectionIntent);
                // The panel closes after starting the activity so it does not stay over the new
                // screen.
                panel.closePanel();
                return;
            default:
                // Any unlisted action lands here, so the target must be a MainActivity.
                MainActivity mainActivity = (MainActivity) this.target;
                // If the wallpaper is already applied, only a long toast is shown.
                if (mainActivity.isWallpaperApplied()) {
                    Toast.makeText(mainActivity, 2131953549, 1).show();
                    return;
                }
                // The applying flag is set before the static apply call so the activity can tell a
                // run is under way.
                mainActivity.applying = true;
                MainActivity.applyWallpaper(mainActivity);
                return;
        }
    }
}
