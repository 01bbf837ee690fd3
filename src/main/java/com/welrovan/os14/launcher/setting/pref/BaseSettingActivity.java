/*
 * Gives settings activities an empty PreferenceScreen, made in onCreate, to which subclasses add
 * items through addPreference. It also wraps check boxes so that only the switch to on is
 * intercepted: the change listener vetoes it and shows a yes/no dialog. The yes listener is made
 * per preference through ConfirmListener, and checkConfirmed is the helper a yes action uses to
 * set the box, which stores true. Subclasses must call super.onCreate before adding items.
 */
package com.welrovan.os14.launcher.setting.pref;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.widget.Toast;

import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.welrovan.os14.launcher.R;

/**
 * A settings screen built in code; a check box that needs a yes first asks in a dialog.
 */
public abstract class BaseSettingActivity extends AppCompatPreferenceActivity {
    protected PreferenceScreen screen;

    /** Makes the dialog's yes listener for the preference asked about. */
    protected interface ConfirmListener {
        /**
         * Called each time the dialog is shown, so the listener is bound to the preference being
         * changed.
         */
        DialogInterface.OnClickListener create(Preference preference);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(screen);
    }

    protected Preference addPreference(Preference preference, String key, int title) {
        // Key and title are set before screen.addPreference, so the preference joins the screen
        // with its key already in place.
        preference.setKey(key);
        preference.setTitle(title);
        screen.addPreference(preference);
        return preference;
    }

    /** Turning the box on asks first; the yes listener checks it, which saves it. Turning off needs no yes. */
    protected CheckBoxPreference addConfirmedCheckBox(String key, int title, int message, ConfirmListener yes,
                                                      DialogInterface.OnClickListener no) {
        return addConfirmedCheckBox(new CheckBoxPreference(this), key, title, message, yes, no);
    }

    /** The same for a box made beforehand, e.g. one that must not read its key (set before it is added). */
    protected CheckBoxPreference addConfirmedCheckBox(CheckBoxPreference box, String key, int title, int message,
                                                      ConfirmListener yes, DialogInterface.OnClickListener no) {
        addPreference(box, key, title);
        box.setOnPreferenceChangeListener((preference, value) -> {
            // Switching off passes (true lets false be stored); switching on returns false, so
            // nothing is stored until the dialog's yes sets it.
            if (!(Boolean) value) return true;
            // no may be null, in which case the No button only dismisses the dialog.
            new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.yes, yes.create(preference))
                    .setNegativeButton(R.string.no, no).show();
            return false;
        });
        return box;
    }

    protected static void checkConfirmed(Preference preference, DialogInterface dialog) {
        ((CheckBoxPreference) preference).setChecked(true);
        dialog.dismiss();
    }

    /** Opens the system's choice of home app, so that this launcher can be made the default. */
    protected static void openHomeSettings(Activity activity, DialogInterface dialog) {
        dialog.dismiss();
        try {
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
            // The guide shows over the chooser how to pick this launcher.
            activity.startActivity(new Intent(activity, GuideSetDefaultActivity.class));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.not_support_device, Toast.LENGTH_LONG).show();
        }
    }
}
