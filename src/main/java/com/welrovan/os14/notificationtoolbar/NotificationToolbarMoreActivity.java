/*
 * Builds one checkbox per tab in a fixed key order and seeds tabs from the saved string, so the
 * map starts equal to what was stored and each tick rewrites one entry; Done's click then reads
 * the map.
 */
package com.welrovan.os14.notificationtoolbar;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import launcher.click.ActionClickListener;

/**
 * Picks which buttons the notification toolbar's "more" row shows; tabs maps each tab key to
 * "1" (shown) or "0", and the done button (launcher.click.ActionClickListener's last case) stores them in a fixed order.
 */
public final class NotificationToolbarMoreActivity extends AppCompatActivity {

    public final Activity host = this;
    /**
     * Insertion order follows keys, which is the order the stored string uses.
     */
    public final Map<String, String> tabs = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        // The choice Done saved last, in the same order.
        String[] saved = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_notification_toolbar_more", "1;1;1;1;1;").split(";");
        String[] keys = {"TAB_ALL_APPS", "TAB_WIFI", "TAB_DATA", "TAB_BATTERY", "TAB_BOOST"};
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            tabs.put(key, saved[i]);
            CheckBox box = new CheckBox(this);
            // With an id a tick not yet saved is kept over a rotation.
            box.setId(i + 1);
            // Drops the TAB_ prefix, so TAB_ALL_APPS reads ALL APPS.
            box.setText(key.substring(4).replace('_', ' '));
            box.setChecked("1".equals(saved[i]));
            box.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            // A tick restored after a rotation goes through this listener too, so tabs follows it.
            box.setOnCheckedChangeListener((b, checked) -> tabs.put(key, checked ? "1" : "0"));
            rows.addView(box);
        }
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new ActionClickListener(this, 14));
        rows.addView(done);
        setContentView(rows);
    }
}
