/*
 * Builds a column of sidebar sections inside a scroll view, one view per saved key through
 * section(), and ends it with a row that opens the editor. The column is filled only while the
 * view is shown and emptied when it hides. The static needsRefresh flag forces a rebuild on the
 * next show, and rebuild clears it again. loadItems filters the saved keys against ALL_ITEMS.
 * remakeSearchWidget puts a fresh search section at the index where the old one sat.
 */
package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.customization.model.color.JobTask;
import com.android.customization.picker.theme.PickerClickListener;
import com.bumptech.glide.v_2;
import com.dalnorio.lib.framewidget.FrameEditActivity;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.LongPressHelper;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.widget.clock.ClockSettingActivity;
import com.welrovan.os14.widget.clock.ClockView;
import com.welrovan.os14.widget.flip.FlipWidgetConfigBottomSheet;
import com.welrovan.os14.widget.flip.FlipWidgetView;
import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.search.SearchWidgetView;
import app.task2.KindRunnable;
import app.ui.SwitchWidgetHostView;
import clockviews.DateClockView;
import clockviews.DigitalClockView;
import clockwidget.WorldClockView;
import frame.FrameWidgetView;
import tick.TickView;
import weather.SidebarWeatherCallback;
import weather.WeatherWidgetView;
import weatherui.WeatherView;

/**
 * The sidebar behind the home screen (the Launcher attaches it through SlidingActivityHelper): its
 * sections, in the order the sidebar editor saved, in a scrolling column, then the editor's row.
 * The weather card fetches the saved city's report when it is placed (JobTask 4, shown by 5).
 */
public final class SidebarLayoutCustom extends ScrollView {

    /**
     * Every key that section() knows; loadItems drops any saved key not listed here, and this
     * order is only the starting order for DEFAULT_ITEMS.
     */
    public static final List<String> ALL_ITEMS = Arrays.asList("weather", "clock", "search", "tools", "photo", "frame",
            "flip", "theme", "live_wallpaper", "galaxy_weather", "weather_widget", "toolbox_weather");
    // Shown until the editor saved an order; the other weather widgets wait among the editor's hidden sections.
    public static final List<String> DEFAULT_ITEMS = ALL_ITEMS.subList(0, 9);
    // The sidebar's own widgets' ids, under which their settings are saved.
    public static final int SWITCH_WIDGET_ID = 1;
    public static final int PHOTO_FRAME_ID = 2;
    /**
     * Also forms the frame section's preference names, e.g. frame_widget_3_photo_path and
     * frame_widget_3_frame_name.
     */
    public static final int FRAME_WIDGET_ID = 3;
    // Set when the editor saved a new order; the sidebar rebuilds on its next show.
    public static boolean needsRefresh;
    public static boolean weatherSupported = true;

    /**
     * The scroll view's only child; every section goes into it, so removing its children empties
     * the sidebar.
     */
    public final LinearLayout contentLayout;
    /**
     * Made once and returned by every "weather" build, so the same view and its weatherInfo carry
     * over from one show to the next.
     */
    public final WeatherView weatherPanel;
    /**
     * Set each time a search section is built; remakeSearchWidget finds it by identity, so it must
     * be the view currently in the column.
     */
    public SearchWidgetView searchWidget;

    public SidebarLayoutCustom(Context context) {
        super(context);
        setBackgroundColor(0xF0F2F2F7);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        weatherPanel = new WeatherView(context, null);
        // A ScrollView holds one direct child, which is why the sections go into contentLayout
        // rather than here.
        addView(contentLayout);
        // Padded by the home screen's insets once they are known (KindRunnable 5).
        post(new KindRunnable(5, context, this));
    }

    // The sections (a weather fetch, ticking clocks, a decoded photo) live only while the sidebar shows:
    // built as it comes into sight (again if the editor saved a new order), dropped as it goes.
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks every ancestor, so hiding the sliding menu or the window clears the
        // column as well.
        if (!isShown()) {
            contentLayout.removeAllViews();
        } else if (contentLayout.getChildCount() == 0 || needsRefresh) {
            // Rebuilds when the column is empty (first show, or a show after a hide) or when the
            // editor asked for it; any other visibility change while shown keeps the existing
            // sections.
            rebuild();
        }
    }

    /** The saved sections; the default ones until the editor saved an order. */
    public static List<String> loadItems(Context context) {
        // Mode 0 is private. Only a missing value falls back to the defaults; a saved value
        // holding no known key yields an empty list, leaving just the edit row.
        String cfg = context.getSharedPreferences("sidebar_pref_name", 0).getString("sidebar_list_cfg", null);
        if (cfg == null) {
            return DEFAULT_ITEMS;
        }
        List<String> items = new ArrayList<>();
        // Keys are split on semicolons and keep their saved order, e.g. "clock;weather;bogus"
        // gives [clock, weather]. Duplicates are not removed.
        for (String key : cfg.split(";")) {
            // Keys of sections that are gone are dropped.
            if (!TextUtils.isEmpty(key) && ALL_ITEMS.contains(key)) {
                items.add(key);
            }
        }
        return items;
    }

    public void rebuild() {
        // Clears first because a needsRefresh rebuild runs while the old sections are still
        // present.
        contentLayout.removeAllViews();
        for (String key : loadItems(getContext())) {
            View section = section(key);
            // Replaces whatever padding the section view set for itself with 24 px on every side.
            section.setPadding(24, 24, 24, 24);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            contentLayout.addView(section, new LinearLayout.LayoutParams(-1, -2));
        }
        // The last row opens the sidebar editor.
        TextView edit = new TextView(getContext());
        edit.setText(R.string.sidebar_edit);
        edit.setPadding(24, 24, 24, 24);
        edit.setOnClickListener(new PickerClickListener(this, 3));
        contentLayout.addView(edit);
        // Cleared here, so later shows rebuild only when the column is empty or the flag is set
        // again.
        needsRefresh = false;
    }

    /** Makes the search widget again, as its style was chosen (action_create_search_widget_view). */
    public void remakeSearchWidget() {
        // indexOfChild gives -1 when searchWidget is null or no longer in the column, e.g. after a
        // hide cleared it or when search is not a chosen section, and then nothing changes.
        int index = contentLayout.indexOfChild(searchWidget);
        if (index >= 0) {
            contentLayout.removeViewAt(index);
            // section("search") assigns a new searchWidget, so a later call finds the replacement
            // at this same index.
            contentLayout.addView(section("search"), index);
        }
    }

    /**
     * Returns a new view for each call except "weather", which returns the shared weatherPanel.
     * Keys with no case fall to the default branch and build the live-wallpaper feed, and
     * loadItems lets only "live_wallpaper" reach it.
     */
    private View section(String key) {
        Context context = getContext();
        switch (key) {
            case "weather":
                // A new thread is started on every build that includes weather, so each show with
                // that section starts one job; the panel is returned without waiting for it.
                new Thread(new JobTask(weatherPanel, 4, weatherPanel.weatherInfo, new SidebarWeatherCallback(this))).start();
                return weatherPanel;
            case "clock": {
                LinearLayout clocks = new LinearLayout(context) {
                    final LongPressHelper longPress = new LongPressHelper(this);
                    final Runnable checkForLongPress = new v_2(longPress, 3);

                    // A long press over a clock that takes taps (the digital ones) is the section's too (v_2 3).
                    @Override
                    public boolean dispatchTouchEvent(MotionEvent event) {
                        int action = event.getActionMasked();
                        if (action == MotionEvent.ACTION_DOWN) {
                            // Reset on each new gesture, so a long press from an earlier gesture
                            // does not keep intercepting.
                            longPress.hasPerformedLongPress = false;
                            // If the finger stays down for the system long-press timeout,
                            // checkForLongPress runs; an up or cancel before then removes it.
                            postDelayed(checkForLongPress, ViewConfiguration.getLongPressTimeout());
                        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                            removeCallbacks(checkForLongPress);
                        }
                        // Always passes the event on, so the clocks keep getting the gesture until
                        // interception turns true.
                        return super.dispatchTouchEvent(event);
                    }

                    // Once the long press ran, the clock under the finger gets no tap.
                    @Override
                    public boolean onInterceptTouchEvent(MotionEvent event) {
                        return longPress.hasPerformedLongPress;
                    }

                    // The section keeps the gesture to see its end; its long press is the check above.
                    @Override
                    public boolean onTouchEvent(MotionEvent event) {
                        return true;
                    }
                };
                clocks.setOrientation(LinearLayout.VERTICAL);
                // The analog clock gets a fixed height of 160 dp in pixels, e.g. 480 px at density
                // 3, while the other clocks take the vertical LinearLayout's default params.
                clocks.addView(new ClockView(context, null), -1, (int) (160 * getResources().getDisplayMetrics().density));
                clocks.addView(new DigitalClockView(context, null));
                clocks.addView(new DateClockView(context, null));
                clocks.addView(new LiuDigtalClock(context, null));
                clocks.addView(new TickView(context, null));
                clocks.addView(new WorldClockView(context, null));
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
                // Both own widgets use one host view type and differ only by id and the last
                // argument.
                return new SwitchWidgetHostView(context, SWITCH_WIDGET_ID, 0);
            case "photo":
                return new SwitchWidgetHostView(context, PHOTO_FRAME_ID, 1);
            case "frame": {
                // The frame editor's widget: the photo and the frame the editor saved for it (e_2 16); a long press edits them.
                FrameWidgetView frame = new FrameWidgetView(context);
                SharedPreferences saved = context.getSharedPreferences("widget_box_pref", 0);
                frame.loadPhoto(saved.getString("frame_widget_" + FRAME_WIDGET_ID + "_photo_path", ""));
                // Falls back to the frame name the view already holds when none was saved.
                frame.showFrame(saved.getString("frame_widget_" + FRAME_WIDGET_ID + "_frame_name", frame.frameName));
                frame.setOnLongClickListener(v -> {
                    // Rebuilt on the way back, so the edit shows.
                    needsRefresh = true;
                    context.startActivity(new Intent(context, FrameEditActivity.class).putExtra("widget_id", FRAME_WIDGET_ID)
                            .putExtra("frame_name", frame.frameName));
                    return true;
                });
                FrameLayout holder = new FrameLayout(context);
                holder.addView(frame);
                // Wrapped in a holder, so the padding that rebuild sets lands on the holder, not
                // on the frame view.
                return holder;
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
            case "galaxy_weather":
                return new GalaxyWeatherWidget(context, null);
            case "weather_widget":
                return new WeatherWidgetView(context, null);
            case "toolbox_weather":
                return new ToolboxWeatherView(context, null);
            default:
                return new LiveWallpaperFeedView(context, null);
        }
    }
}
