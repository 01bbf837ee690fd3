/*
 * Shows its dialog at once and lives only as long as it does: any dismissal finishes the activity.
 * The No button writes false under PREF_DOCK_GESTURES, and handleDialogClick writes true and
 * dismisses. Backing out of the dialog also dismisses it, but writes nothing, so the stored value
 * stays as it was.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Tells what the dock gestures do and turns them on when asked, off on No.
 */
public final class DockGesturesInfo extends Activity {
    /**
     * Key in the default shared preferences, package-private.
     */
    static final String PREF_DOCK_GESTURES = "pref_dock_gestures";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this).setTitle(R.string.pref_dock_gestures).setMessage(R.string.pref_dock_gestures_info)
                .setPositiveButton(R.string.yes, new DockDialogClickListener(this, 0))
                .setNegativeButton(R.string.no, (dialog, which) -> PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putBoolean(PREF_DOCK_GESTURES, false).apply())
                .setOnDismissListener(d -> finish()).show();
    }

    public static void handleDialogClick(DockGesturesInfo info, DialogInterface dialog) {
        // apply saves asynchronously; the dismiss then fires the dismiss listener, which finishes
        // the activity.
        PreferenceManager.getDefaultSharedPreferences(info).edit().putBoolean(PREF_DOCK_GESTURES, true).apply();
        dialog.dismiss();
    }
}
