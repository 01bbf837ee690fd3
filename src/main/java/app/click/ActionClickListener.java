/*
 * Maps a numeric action type, fixed when the listener is built, to one click behaviour on a single
 * target object, so one listener class serves many different views. Each click reads the type,
 * casts the target to the class that branch needs and acts on it. The actions are media controls,
 * closing activities and dialogs, opening search or all apps, launching a stored intent, closing
 * the notification centre, clearing a notification group, and showing wallpaper file details. The
 * listener keeps no state beyond its two final fields.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.search.SearchActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.notificationbadge.ShowBadgeListenerService;
import com.welrovan.os14.notificationtoolbar.NotificationCenterView;
import com.welrovan.os14.notificationtoolbar.OverlayService;
import com.welrovan.os14.widget.clock.ClockSettingActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.weather.widget.WidgetWeatherActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Iterator;

import shortcuts.IntentHolder;

import com.welrovan.os14.launcher.DismissDialogClickListener;

import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;

import notification.AdapterHolder;
import notification.ListAdapterHolder;
import notification.NotificationEntry;
import notification.OverlayState;

import panel.PanelHolder;

import app.search.SearchWidgetView;

import settings.AllSupportAudioAppActivity;

import app.themestore.ui.WallpaperHintDialog;


import weathertask.NoReportDialog;

/**
 * Click handler that dispatches on type. The target must be the class its branch casts to, or a
 * ClassCastException is thrown. Type 13 and any type above 15 fall to the default branch, which expects a
 * WallpaperPickerActivity.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and never changes, so a view's click behaviour is fixed when
     * the listener is created.
     */
    public final int type;
    /**
     * Untyped receiver of the action; its runtime class must match the cast in the branch that the
     * type selects.
     */
    public final Object target;

    /**
     * Takes the target first and the type second; neither is checked here, so a mismatch only
     * shows up as a ClassCastException on the first click.
     */
    public ActionClickListener(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // Does nothing when the control has no callback; otherwise the callback's target
                // is taken to be the owning ControlCenterPanel.
                MusicControlView musicControlView = (MusicControlView) target;
                if (musicControlView.callback != null) {
                    int i = musicControlView.controlType;
                    ControlCenterPanel controlCenterPanel = (ControlCenterPanel) musicControlView.callback.target;
                    // Access is checked first, so without notification access every click only
                    // asks for it, whatever the control type.
                    if (!ControlCenterPanel.hasNotificationAccess(controlCenterPanel.context)) {
                        ControlCenterPanel.requestNotificationAccess(controlCenterPanel);
                    } else if (i == 1) {
                        Intent intent = new Intent(controlCenterPanel.context, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the panel's
                        // context start the activity in a new task.
                        intent.addFlags(268435456);
                        controlCenterPanel.context.startActivity(intent);
                        controlCenterPanel.closePanel();
                    }
                }
                break;
            case 1:
                // The play/pause key is sent first, and the icon is then picked from
                // AudioManager.isMusicActive, so the button shows the state read right after
                // dispatch.
                MusicPlayComponentView.dispatchMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                MusicPlayComponentView musicPlayComponentView = (MusicPlayComponentView) target;
                AudioManager audioManager = (AudioManager) musicPlayComponentView.getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.isMusicActive()) {
                    musicPlayComponentView.playPauseButton.setBackgroundDrawable(musicPlayComponentView.getContext().getResources().getDrawable(2131231977));
                } else {
                    musicPlayComponentView.playPauseButton.setBackgroundDrawable(musicPlayComponentView.getContext().getResources().getDrawable(2131231978));
                }
                break;
            case 2:
                ((IconShapeSettingActivity) target).finish();
                break;
            case 3:
                ((WidgetWeatherActivity) target).finish();
                break;
            case 4:
                ((WallpaperHintDialog) target).dismiss();
                ((WallpaperHintDialog) target).watchListener = null;
                break;
            case 5:
                // Refreshes the weather activity that owns the dialog, then closes the dialog
                // through the activity's static helper.
                NoReportDialog noReport = (NoReportDialog) target;
                WidgetWeatherActivity.update(NoReportDialog.getOwner(noReport));
                WidgetWeatherActivity.close(noReport);
                break;
            case 6:
                // The target may be any Context. Only a Launcher also gets its recent apps put on
                // the search page before search starts.
                Context source = (Context) target;
                if (source instanceof Launcher) {
                    ((Launcher) source).setRecentAppsToSearchPage();
                }
                SearchActivity.start(source, true, false);
                break;
            case 7:
                ((WallpaperWallPreviewActivity) target).finish();
                break;
            case 8:
                PanelHolder panelHolder = (PanelHolder) target;
                // Delegates entirely to the holder's handler.
                panelHolder.handler.handle();
                break;
            case 9:
                ClockSettingActivity clockSettingActivity = (ClockSettingActivity) target;
                // Toggles the switch by setting the opposite of its current checked state.
                clockSettingActivity.binding.wallpaperColorSwitch.setChecked(!clockSettingActivity.binding.wallpaperColorSwitch.isChecked());
                break;
            case 10:
                IntentHolder intentHolder = (IntentHolder) target;
                Intent intent = intentHolder.intent;
                // A null intent makes the click do nothing. Any exception from starting the
                // intent, such as no matching activity, is swallowed, so the click cannot crash.
                if (intent != null) {
                    try {
                        intentHolder.getContext().startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                break;
            case 11:
                SearchWidgetView searchWidgetView = (SearchWidgetView) target;
                Context context = searchWidgetView.context;
                // Only a Launcher context opens all apps; from any other context the click does
                // nothing.
                if (context instanceof Launcher) {
                    ((Launcher) context).showAllApps(true, true);
                    break;
                }
                break;
            case 12:
                // Same steps as type 5.
                NoReportDialog noReportDialog = (NoReportDialog) target;
                WidgetWeatherActivity.update(NoReportDialog.getOwner(noReportDialog));
                WidgetWeatherActivity.close(noReportDialog);
                break;
            case 14:
                try {
                    // The SDK check runs first, so below API 21 the overlay state is never read.
                    // The whole branch is inside a try, so a wrong target type is ignored.
                    if (Build.VERSION.SDK_INT >= 21 && ((OverlayState) target).settings.enabled) {
                        // Reaches the running service through its static instance; if the service
                        // or its notification centre view is absent, the click does nothing.
                        OverlayService overlayService = OverlayService.instance;
                        if (overlayService != null) {
                            NotificationCenterView notificationCenterView = overlayService.notificationCenterView;
                            if (notificationCenterView != null) {
                                notificationCenterView.setOpen(false);
                            }
                        }
                    }
                } catch (Exception e2) {
                }
                break;
            case 15:
                AdapterHolder adapterHolder = (AdapterHolder) target;
                ListAdapterHolder listAdapterHolder = adapterHolder.adapter;
                // Proceeds only when a group is selected and its index is in range; for example,
                // with 3 groups, position 2 is handled and position 3 is ignored.
                if (listAdapterHolder.selectedPosition != -1 && listAdapterHolder.groups.size() > adapterHolder.adapter.selectedPosition) {
                    try {
                        // The group is removed from the list before its notifications are
                        // cancelled, so it stays removed even if a cancel call throws.
                        Iterator it = ((NotificationEntry) adapterHolder.adapter.groups.remove(adapterHolder.adapter.selectedPosition)).notifications.iterator();
                        while (it.hasNext()) {
                            StatusBarNotification statusBarNotification = (StatusBarNotification) it.next();
                            // Below API 21 a notification is cancelled by package, tag and id, and
                            // from API 21 on by its key. In both cases nothing is cancelled while
                            // the static service reference is null.
                            if (Build.VERSION.SDK_INT < 21) {
                                NotificationListenerService notificationListenerService = ShowBadgeListenerService.myService;
                                if (notificationListenerService != null) {
                                    notificationListenerService.cancelNotification(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
                                }
                            } else {
                                NotificationListenerService listenerService = ShowBadgeListenerService.myService;
                                if (listenerService != null) {
                                    listenerService.cancelNotification(statusBarNotification.getKey());
                                }
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // The selection is cleared and the list refreshed even after a caught
                    // exception.
                    adapterHolder.adapter.selectedPosition = -1;
                    adapterHolder.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            default:
                // Also reached by type 13. Builds a details dialog for the activity's selected
                // wallpaper file, themed by the helper's alert dialog theme.
                WallpaperPickerActivity activity = (WallpaperPickerActivity) target;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity,
                        com.bumptech.glide.e_2.getAlertDialogTheme(activity));
                View dialogView = LayoutInflater.from(builder.getContext()).inflate(2131559267, null);
                TextView nameView = (TextView) dialogView.findViewById(2131362983);
                TextView dateView = (TextView) dialogView.findViewById(2131362982);
                TextView widthView = (TextView) dialogView.findViewById(2131362984);
                TextView heightView = (TextView) dialogView.findViewById(2131362979);
                TextView sizeView = (TextView) dialogView.findViewById(2131362981);
                TextView pathView = (TextView) dialogView.findViewById(2131362980);
                // Name, time and size are written back onto the activity's fields as well as into
                // the labels.
                File file = activity.selectedFile;
                String path;
                if (file != null) {
                    activity.fileName = file.getName();
                    activity.modifiedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(Long.valueOf(activity.selectedFile.lastModified()));
                    try {
                        // Size is in whole kilobytes by integer division: 1536 bytes gives 1,
                        // shown as "1kb", and any file under 1024 bytes shows "0kb".
                        activity.fileSize = String.valueOf(activity.selectedFile.length() / 1024L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Read only the image dimensions without decoding the bitmap
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(activity.selectedFile.getAbsolutePath(), options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    nameView.setText(activity.fileName);
                    dateView.setText(activity.modifiedTime);
                    // Width and height come from the bounds-only decode above and are turned into
                    // text by string concatenation.
                    widthView.setText("" + outWidth);
                    heightView.setText("" + outHeight);
                    sizeView.setText(activity.fileSize + "kb");
                    path = activity.selectedFile.getPath();
                } else {
                    // With no file, every label, including the path, gets the literal text "null".
                    path = "null";
                    nameView.setText("null");
                    dateView.setText("null");
                    widthView.setText("null");
                    heightView.setText("null");
                    sizeView.setText("null");
                }
                pathView.setText(path);
                builder.setTitle(2131952477);
                builder.setView(dialogView);
                builder.setPositiveButton("OK", new DismissDialogClickListener(2));
                // The dialog is shown only when a file is selected. Otherwise a short toast
                // appears instead (duration 0 is Toast.LENGTH_SHORT), and the dialog is never
                // shown.
                if (activity.selectedFile != null) {
                    builder.show();
                    Drawable background = builder.getBackground();
                    // The corner radius is 24 dp converted to pixels with the system density, so
                    // density 2.0 gives 48 px. It is set only when the builder's background is a
                    // MaterialShapeDrawable.
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) background)
                                .setCornerSize((int) (24 * Resources.getSystem().getDisplayMetrics().density));
                    }
                } else {
                    Toast.makeText(activity, activity.getString(2131952470).toString(), 0).show();
                }
                break;
        }
    }
}
