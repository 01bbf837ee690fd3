package com.welrovan.os14.notificationtoolbar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks which buttons the notification toolbar's "more" row shows; tabs maps each tab key to
 * "1" (shown) or "0", and the done button (launcher.click.ActionClickListener's last case) stores them in a fixed order.
 */
public final class NotificationToolbarMoreActivity extends AppCompatActivity {

    public final Activity host = this;
    public final Map<String, String> tabs = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (String key : new String[]{"TAB_ALL_APPS", "TAB_WIFI", "TAB_DATA", "TAB_BATTERY", "TAB_BOOST"}) {
            tabs.put(key, "1");
            CheckBox box = new CheckBox(this);
            box.setText(key.substring(4).replace('_', ' '));
            box.setChecked(true);
            box.setOnCheckedChangeListener((b, checked) -> tabs.put(key, checked ? "1" : "0"));
            rows.addView(box);
        }
        setContentView(rows);
    }
}
