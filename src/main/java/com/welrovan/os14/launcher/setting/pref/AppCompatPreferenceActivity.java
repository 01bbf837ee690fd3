/*
 * Adds a platform Toolbar above every PreferenceActivity page once the page is built. onPostCreate
 * makes the toolbar, wires its back arrow, then moves the existing content under it through
 * putUnderToolbar. Subclasses that change the toolbar must do so after calling super.onPostCreate,
 * since toolbar is null until then.
 */
package com.welrovan.os14.launcher.setting.pref;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import com.welrovan.os14.launcher.R;

import launcher.click.ActionClickListener;

/**
 * A settings screen under the app's toolbar: the screen's title, and a back arrow that closes it.
 */
public abstract class AppCompatPreferenceActivity extends PreferenceActivity {
    public Toolbar toolbar;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toolbar = new Toolbar(this);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 13));
        putUnderToolbar(this, toolbar);
    }

    /** Moves the activity's page into a column under toolbar. */
    public static void putUnderToolbar(Activity activity, View toolbar) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the page set in onCreate, so this must run
        // after the content view exists.
        View page = content.getChildAt(0);
        // Detached first because a view can have only one parent.
        content.removeView(page);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(toolbar, new LinearLayout.LayoutParams(-1, -2));
        // Height 0 with weight 1 lets the page fill what is left below the toolbar, which wraps
        // its own height (-2).
        column.addView(page, new LinearLayout.LayoutParams(-1, 0, 1f));
        content.addView(column);
    }
}
