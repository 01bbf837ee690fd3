package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.customization.model.color.JobTask;
import com.android.customization.picker.theme.PickerClickListener;
import com.dalnorio.lib.framewidget.FrameEditActivity;
import com.weather.widget.LiuDigtalClock;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.widget.clock.ClockSettingActivity;
import com.welrovan.os14.widget.clock.ClockView;
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;
import com.welrovan.os14.widget.flip.FlipWidgetView;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.ThemeFeedView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.search.SearchWidgetView;
import app.task2.WallpaperRepository;
import app.ui.SwitchWidgetHostView;
import clockviews.DateClockView;
import clockviews.DigitalClockView;
import tick.TickView;
import weather.WeatherTask;
import weatherui.WeatherView;

/**
 * The sidebar behind the home screen (the Launcher attaches it through SlidingActivityHelper): its
 * sections, in the order the sidebar editor saved, in a scrolling column, then the editor's row.
 * The weather card fetches the saved city's report when it is placed (JobTask 4, shown by 5).
 */
public final class SidebarLayoutCustom extends ScrollView {

    public static final List<String> ALL_ITEMS = Arrays.asList("weather", "clock", "search", "tools", "photo", "flip",
            "theme", "live_wallpaper");
    // The sidebar's own widgets' ids, under which their settings are saved.
    public static final int SWITCH_WIDGET_ID = 1;
    public static final int PHOTO_FRAME_ID = 2;
    // Set when the editor saved a new order; the sidebar rebuilds on its next show.
    public static boolean needsRefresh;
    public static boolean weatherSupported = true;

    public final LinearLayout contentLayout;
    public final WeatherView weatherPanel;
    public SearchWidgetView searchWidget;

    public SidebarLayoutCustom(Context context) {
        super(context);
        setBackgroundColor(0xF0F2F2F7);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        weatherPanel = new WeatherView(context, null);
        addView(contentLayout);
        rebuild();
        // Padded by the home screen's insets once they are known (WallpaperRepository 5).
        post(new WallpaperRepository(5, context, this));
    }

    /** The saved sections; all of them until the editor saved an order. */
    public static List<String> loadItems(Context context) {
        String cfg = context.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null);
        if (cfg == null) {
            return ALL_ITEMS;
        }
        List<String> items = new ArrayList<>();
        for (String key : cfg.split(";")) {
            // Keys of sections that are gone are dropped.
            if (!TextUtils.isEmpty(key) && ALL_ITEMS.contains(key)) {
                items.add(key);
            }
        }
        return items;
    }

    public void rebuild() {
        contentLayout.removeAllViews();
        for (String key : loadItems(getContext())) {
            View section = section(key);
            section.setPadding(24, 24, 24, 24);
            contentLayout.addView(section, new LinearLayout.LayoutParams(-1, -2));
        }
        // The last row opens the sidebar editor.
        TextView edit = new TextView(getContext());
        edit.setText(R.string.sidebar_edit);
        edit.setPadding(24, 24, 24, 24);
        edit.setOnClickListener(new PickerClickListener(this, 3));
        contentLayout.addView(edit);
        needsRefresh = false;
    }

    /** Makes the search widget again, as its style was chosen (action_create_search_widget_view). */
    public void remakeSearchWidget() {
        int index = contentLayout.indexOfChild(searchWidget);
        if (index >= 0) {
            contentLayout.removeViewAt(index);
            contentLayout.addView(section("search"), index);
        }
    }

    private View section(String key) {
        Context context = getContext();
        switch (key) {
            case "weather":
                new Thread(new JobTask(weatherPanel, 4, weatherPanel.weatherInfo, new WeatherTask(this))).start();
                return weatherPanel;
            case "clock": {
                LinearLayout clocks = new LinearLayout(context);
                clocks.setOrientation(LinearLayout.VERTICAL);
                clocks.addView(new ClockView(context, null), -1, (int) (160 * getResources().getDisplayMetrics().density));
                clocks.addView(new DigitalClockView(context, null));
                clocks.addView(new DateClockView(context, null));
                clocks.addView(new LiuDigtalClock(context, null));
                clocks.addView(new TickView(context, null));
                clocks.setOnLongClickListener(v -> {
                    context.startActivity(new Intent(context, ClockSettingActivity.class));
                    return true;
                });
                return clocks;
            }
            case "search":
                searchWidget = new SearchWidgetView(context);
                return searchWidget;
            case "tools":
                return new SwitchWidgetHostView(context, SWITCH_WIDGET_ID, 0);
            case "photo": {
                SwitchWidgetHostView frame = new SwitchWidgetHostView(context, PHOTO_FRAME_ID, 1);
                frame.setOnLongClickListener(v -> {
                    context.startActivity(new Intent(context, FrameEditActivity.class).putExtra("widget_id", PHOTO_FRAME_ID));
                    return true;
                });
                return frame;
            }
            case "flip": {
                FlipWidgetView flip = new FlipWidgetView(context, null);
                flip.setOnLongClickListener(v -> {
                    new FlipWidgetConfigBottomSheet(context, flip).show();
                    return true;
                });
                return flip;
            }
            case "theme":
                return new ThemeFeedView(context, null);
            default:
                return new LiveWallpaperFeedView(context, null);
        }
    }
}
