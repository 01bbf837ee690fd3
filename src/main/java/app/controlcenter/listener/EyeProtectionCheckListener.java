/*
 * Handles the eye-protection switch. Before turning the filter on, it checks the overlay
 * permission along one of three device paths; if that permission is missing, it shows a dialog
 * offering to grant it and turns the switch back off. Otherwise it saves the switch state to the
 * default shared preferences. When a daily schedule is enabled and running, it may record the day
 * and show a tip, and it then shows or hides whichever of the panel's two filters is in use.
 * Turning the switch off skips every permission check.
 */
package app.controlcenter.listener;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.os14.launcher.DismissDialogClickListener;

import java.util.Calendar;

import app.ui.PermissionDialogListener;
import ui.messages.AnalyticsLogger;
import device.DeviceUtils;
import prefs.PrefsEditor;

public final class EyeProtectionCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ControlCenterPanel panel;

    public EyeProtectionCheckListener(ControlCenterPanel panel) {
        this.panel = panel;
    }

    // AppOpsManager.checkOp is hidden, so it is called by reflection; op 24 is the overlay (system alert window) op
    private static boolean isOverlayOpAllowed(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
        try {
            Class<?> clazz = AppOpsManager.class;
            Integer mode = (Integer) clazz
                    .getDeclaredMethod("checkOp", int.class, int.class, String.class)
                    .invoke(appOps, 24, Binder.getCallingUid(), context.getPackageName());
            // Only mode 0, AppOpsManager.MODE_ALLOWED, counts as granted; ignored, errored and
            // default modes all return false.
            return mode.intValue() == 0;
        } catch (Exception e) {
            // Any reflection failure is treated as not granted, including a missing method, a null
            // result reaching intValue, or a bad cast, so the caller shows the permission dialog.
            return false;
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The three checks are tried in order and only the first that matches shows a dialog. The
        // first covers one brand whose DeviceUtils version is above 8 or that runs Nougat or
        // later, checked through the reflected app op. The second covers another brand, checked
        // the same way. The third covers any Nougat-or-later device, checked with
        // DeviceUtils.canDrawOverlays.
        if (isChecked
                && TextUtils.equals(
                "Xiaomi",
                Build.BRAND)
                && (DeviceUtils.getMiuiVersion() > 8
                || DeviceUtils.isNougatOrLater)
                && !isOverlayOpAllowed(
                panel.context)) {
            // Only this dialog leaves cancelable at its default, so a back press or an outside tap
            // can dismiss it; the other two set cancelable to false.
            MaterialAlertDialogBuilder m = new MaterialAlertDialogBuilder(panel.context, 2132018050);
            m.setTitle(2131952867)
                    .setMessage(2131953545)
                    .setNegativeButton(2131951841,
                            new DismissDialogClickListener(
                                    3))
                    .setPositiveButton(2131952338,
                            new PermissionDialogListener(
                                    this, 3));
            m.show();
            // setChecked(false) puts the switch back; CompoundButton does not call this listener
            // again while it is still broadcasting, so the pref and the filter stay off.
            panel.eyeProtectionSwitch.setChecked(false);
        } else {
            if (isChecked
                    && TextUtils.equals(
                    "Meizu",
                    Build.BRAND)
                    && !isOverlayOpAllowed(
                    panel.getContext())) {
                MaterialAlertDialogBuilder mm = new MaterialAlertDialogBuilder(panel.context, 2132018050);
                mm.setTitle(2131952867)
                        .setMessage(2131953543)
                        .setNegativeButton(2131951841,
                                new DismissDialogClickListener(
                                        2))
                        .setCancelable(false)
                        .setPositiveButton(2131952338,
                                new PermissionDialogListener(
                                        this, 3));
                mm.show();
                panel.eyeProtectionSwitch.setChecked(false);
            } else {
                if (isChecked
                        && DeviceUtils.isNougatOrLater
                        && !DeviceUtils.canDrawOverlays(
                        panel.context)) {
                    MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(panel.context, 2132018050);
                    alert
                            .setTitle(2131952867)
                            .setMessage(2131953438)
                            .setNegativeButton(2131951841,
                                    new DismissDialogClickListener(
                                            1))
                            .setPositiveButton(2131952338,
                                    new PermissionDialogListener(
                                            this, 3)
                            );
                    alert.setCancelable(false);
                    alert.show();
                    panel.eyeProtectionSwitch.setChecked(false);
                } else {
                    // commit writes synchronously, so the stored flag matches the switch before
                    // the filter is changed below.
                    PreferenceManager
                            .getDefaultSharedPreferences(panel.context)
                            .edit()
                            .putBoolean("pref_eye_protection", isChecked)
                            .commit();
                    if (AnalyticsLogger.isScheduleEnabled(panel.getContext())) {
                        String start = AnalyticsLogger.getScheduleStart(panel.getContext());
                        String end = AnalyticsLogger.getScheduleEnd(panel.getContext());
                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int min = calendar.get(Calendar.MINUTE);
                        // Times are read as "H:M" strings; a value without a colon throws
                        // ArrayIndexOutOfBoundsException and non-digits throw
                        // NumberFormatException, and neither is caught here.
                        String[] startInfo = start.split(":");
                        int startHour = Integer.valueOf(startInfo[0]);
                        int startMin = Integer.valueOf(startInfo[1]);
                        String[] endInfo = end.split(":");
                        int endHour = Integer.valueOf(endInfo[0]);
                        int endMin = Integer.valueOf(endInfo[1]);
                        // When isTimeBefore puts start before end, the window lies within one day,
                        // and now counts when it is not before start and is before end:
                        // 08:00–18:00 matches 12:30. Otherwise the window wraps past midnight, and
                        // now counts when it is not before start or is before end, so 22:00–06:00
                        // matches both 23:30 and 05:00. Equal start and end match nothing.
                        if (ControlCenterPanel.isTimeBefore(startHour, startMin, endHour, endMin)) {
                            if (!ControlCenterPanel.isTimeBefore(hour, min, startHour, startMin) && ControlCenterPanel.isTimeBefore(hour, min, endHour, endMin)) {
                                // The day of the month is stored under the regular-tag key and a
                                // tip is shown whenever the switch changes inside the open window,
                                // whether it is turned on or off.
                                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                                Context context = panel.getContext();
                                PrefsEditor.getInstance(context).putInt(day, PrefsEditor.getPrefName(context), "pref_eye_protection_mode_regular_tag");
                                panel.showTip(2131953339, false);
                            }
                        } else if ((startHour != endHour || startMin != endMin) && (!ControlCenterPanel.isTimeBefore(hour, min, startHour, startMin) || ControlCenterPanel.isTimeBefore(hour, min, endHour, endMin))) {
                            int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                            Context context = panel.getContext();
                            PrefsEditor.getInstance(context).putInt(day, PrefsEditor.getPrefName(context), "pref_eye_protection_mode_regular_tag");
                            panel.showTip(2131953339, false);
                        }
                    }

                    if (isChecked) {
                        // useOverlayFilter decides which of the two filters is driven; the other
                        // filter is not touched in either direction.
                        if (panel.useOverlayFilter) {
                            panel.overlayFilter.show();
                        } else {
                            panel.viewFilter.show();
                        }
                        // Only turning the filter on also stores 0 under the desktop color layer
                        // key.
                        Context context = panel.getContext();
                        PrefsEditor.getInstance(context).putInt(0, PrefsEditor.getPrefName(context), "pref_desktop_color_layer");
                        return;
                    } else {
                        if (panel.useOverlayFilter) {
                            panel.overlayFilter.hide();
                        } else {
                            panel.viewFilter.hide();
                        }
                        return;
                    }

                }
            }
        }
    }

}
