/*
 * Builds a screen in code with a schedule switch and two labelled time buttons. Values are read
 * through AnalyticsLogger's helpers and saved to the SharedPreferences it returns, under
 * pref_eye_protection_schedule and its _start and _end keys. Turning the switch on without the
 * overlay permission brings up a dialog whose positive button goes to
 * BackupRestoreDialogClickListener kind 4.
 */
package com.welrovan.sidebar;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import com.welrovan.os14.launcher.R;

import ui.messages.AnalyticsLogger;

/**
 * Eye-protection settings: the daily schedule that the control centre's switch follows, on or off,
 * with its "HH:mm" start and end.
 */
public final class EyeProtectionActivity extends AppCompatActivity {

    // Read by callers only to load the class.
    public static int sLevel;

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because the switch and time-button listeners write through it after
        // onCreate has returned.
        prefs = AnalyticsLogger.getPreferences(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        Switch schedule = new Switch(this);
        schedule.setText(R.string.eye_protection_schedule);
        // 48 dp keeps the switch at a comfortable touch height.
        schedule.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        schedule.setChecked(AnalyticsLogger.isScheduleEnabled(this));
        schedule.setOnCheckedChangeListener((button, checked) -> {
            // The choice is saved on every change, before the permission check, so it holds even
            // when the dialog is dismissed.
            prefs.edit().putBoolean("pref_eye_protection_schedule", checked).apply();
            // The scheduled filter covers other apps only with the overlay permission: its page is offered.
            if (checked && !device.DeviceUtils.canDrawOverlays(this)) {
                new android.app.AlertDialog.Builder(this).setTitle(R.string.permission_title)
                        .setMessage(R.string.eye_protection_overlay_message)
                        .setPositiveButton(R.string.permission_go_settings, new com.welrovan.os14.launcher.BackupRestoreDialogClickListener(this, 4))
                        .setNegativeButton(R.string.permission_cancel, null).show();
            }
        });
        content.addView(schedule);
        content.addView(label(R.string.eye_protection_from));
        content.addView(timeButton("pref_eye_protection_schedule_start", AnalyticsLogger.getScheduleStart(this)));
        content.addView(label(R.string.eye_protection_to));
        content.addView(timeButton("pref_eye_protection_schedule_end", AnalyticsLogger.getScheduleEnd(this)));
        setContentView(content);
    }

    // Each time says which end of the schedule it is.
    private TextView label(int text) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setPadding(32, 32, 32, 0);
        return label;
    }

    /** A button showing a schedule time; it opens a time picker and saves the picked time. */
    private Button timeButton(String key, String time) {
        Button button = new Button(this);
        button.setText(time);
        button.setOnClickListener(v -> {
            // The time is parsed back from the button's own text, so the picker opens at the last
            // picked value; the text must be two numbers split by a colon, or parseInt throws.
            String[] parts = button.getText().toString().split(":");
            // The final true opens the picker in 24-hour mode, matching the HH:mm text.
            new TimePickerDialog(this, (picker, hour, minute) -> {
                // Zero-padded with a US locale so the digits stay ASCII: hour 7 and minute 5 give
                // 07:05, the same form the button later parses.
                String picked = String.format(Locale.US, "%02d:%02d", hour, minute);
                prefs.edit().putString(key, picked).apply();
                button.setText(picked);
            }, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true).show();
        });
        return button;
    }
}
