/*
 * Shows and edits the hidden apps, kept as one semicolon-joined string of package names in the
 * default preferences. onCreate builds a text list and an edit button. onViewClicked launches
 * SelectAppsActivity with the saved names preselected, and onActivityResult stores the list that
 * comes back and redraws. getHiddenApps is the single reader of the stored string; it is static,
 * so it works without an instance of this activity.
 */
package com.welrovan.os14.launcher.hide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hidden apps, reached once the privacy lock pattern is set: they stay out of the app list
 * (LauncherModel.loadAllApps). The button (HideClickListener 0) picks them again.
 */
public final class HideAppsShowActivity extends Activity {
    public static final String PREF_HIDE_APPS = "pref_hide_apps";
    /**
     * Matched in onActivityResult so that results from other launches are ignored.
     */
    static final int REQUEST_PICK = 1;
    /**
     * Despite the name, a single TextView showing one entry per line.
     */
    TextView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new TextView(this);
        root.addView(listView);
        Button edit = new Button(this);
        edit.setText(R.string.hide_apps_edit);
        edit.setOnClickListener(new HideClickListener(this, 0));
        root.addView(edit);
        setContentView(root);
        showHiddenApps();
    }

    /** Opens the app picker with the hidden apps already ticked. */
    public static void onViewClicked(HideAppsShowActivity activity) {
        Intent intent = new Intent(activity, SelectAppsActivity.class);
        intent.putExtra("extra_title", activity.getString(R.string.hide_apps_edit));
        // The saved package names go in as the preselection, so the picker starts from the current
        // state rather than empty.
        intent.putStringArrayListExtra("extra_selected", getHiddenApps(activity));
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick carrying data is stored; a cancelled picker leaves the saved list
        // untouched.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            ArrayList<String> picked = data.getStringArrayListExtra("extra_selected");
            // Joined with ";" to match the split in getHiddenApps; an empty pick joins to "",
            // which getHiddenApps reads as no hidden apps.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString(PREF_HIDE_APPS, TextUtils.join(";", picked)).apply();
            showHiddenApps();
        }
    }

    private void showHiddenApps() {
        ArrayList<String> hidden = getHiddenApps(this);
        // By their labels, as the picker lists them; one no longer installed by its package name.
        for (int i = 0; i < hidden.size(); i++) {
            List<ResolveInfo> found = getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(hidden.get(i)), 0);
            // Replacing in place keeps the order. For ["a.b","c.d"] where only a.b has a launcher
            // activity, the text shows a.b's label and then "c.d".
            if (!found.isEmpty()) hidden.set(i, found.get(0).loadLabel(getPackageManager()).toString());
        }
        listView.setText(hidden.isEmpty() ? getString(R.string.hide_apps_none) : TextUtils.join("\n", hidden));
    }

    /** The package names of the hidden apps. */
    public static ArrayList<String> getHiddenApps(Context context) {
        String saved = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_HIDE_APPS, "");
        // "" needs its own case because "".split(";") yields one empty element, which would count
        // as a nameless hidden app; the result is a fresh mutable list that callers may change.
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split(";")));
    }
}
