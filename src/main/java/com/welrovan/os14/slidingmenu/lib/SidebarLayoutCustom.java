package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.customization.picker.theme.PickerClickListener;
import com.weather.widget.WeatherData;
import com.welrovan.os14.launcher.R;
import com.weather.widget.WeatherInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sidebar: its sections, in the order the sidebar editor saved, in a scrolling column. The
 * weather section shows the last report.
 */
public final class SidebarLayoutCustom extends ScrollView {

    public static final List<String> ALL_ITEMS = Arrays.asList("weather", "clock", "recent_apps", "tools");
    // Set when the editor saved a new order; the sidebar rebuilds on its next show.
    public static boolean needsRefresh;
    public static boolean weatherSupported = true;

    /** The weather section. */
    public static final class WeatherPanel extends TextView {
        public WeatherPanel(Context context) {
            super(context);
        }

        public void update(WeatherData data, WeatherInfo info) {
            setText(info.locationName + "  " + data.getCurrent().temperature + "°F");
        }
    }

    public final LinearLayout contentLayout;
    public final WeatherPanel weatherPanel;

    public SidebarLayoutCustom(Context context) {
        super(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        weatherPanel = new WeatherPanel(context);
        addView(contentLayout);
        rebuild();
    }

    /** The saved sections; all of them until the editor saved an order. */
    public static List<String> loadItems(Context context) {
        String cfg = context.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null);
        if (cfg == null) {
            return ALL_ITEMS;
        }
        List<String> items = new ArrayList<>();
        for (String key : cfg.split(";")) {
            if (!TextUtils.isEmpty(key)) {
                items.add(key);
            }
        }
        return items;
    }

    public void rebuild() {
        contentLayout.removeAllViews();
        for (String key : loadItems(getContext())) {
            if ("weather".equals(key)) {
                contentLayout.addView(weatherPanel);
            } else {
                TextView section = new TextView(getContext());
                section.setText(key);
                contentLayout.addView(section);
            }
        }
        // The last row opens the sidebar editor.
        TextView edit = new TextView(getContext());
        edit.setText(R.string.sidebar_edit);
        edit.setOnClickListener(new PickerClickListener(this, 3));
        contentLayout.addView(edit);
        needsRefresh = false;
    }
}
