/*
 * Builds the clock widgets' settings screen in code: a back label on top, then the
 * wallpaper-colour row, then a list of clock previews filling the rest of the height. The switch
 * sits inside a frame row that owns the click. The switch's change listener gets this activity.
 * The activity keeps the switch, the list and the adapter in public fields, so code given the
 * activity can reach them.
 */
package com.welrovan.os14.widget.clock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ClockAdapter;
import app.click.ActionClickListener;
import app.listeners.SettingToggleListener;

/**
 * The clock widgets' settings: whether they take the wallpaper's colour, shown on their previews.
 * A tap on the row (app.click.ActionClickListener kind 9) flips the switch, whose change
 * (app.listeners.SettingToggleListener kind 2) reaches the previews.
 */
public final class ClockSettingActivity extends Activity {

    /**
     * Holds the views made in onCreate, so code handed this activity can get at the switch and the
     * preview list.
     */
    public static final class Binding {
        public Switch wallpaperColorSwitch;
        public RecyclerView clockList;
    }

    public final Binding binding = new Binding();
    public boolean enabled;
    public ClockAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.wallpaperColorSwitch = new Switch(this);
        binding.wallpaperColorSwitch.setText(com.welrovan.os14.launcher.R.string.clock_wallpaper_color);
        binding.wallpaperColorSwitch.setPadding(32, 32, 32, 32);
        // The row takes the tap; the switch only shows and reports the state.
        binding.wallpaperColorSwitch.setClickable(false);
        // The listener is attached before the row exists, so every later change of the checked
        // state, from the row's click or elsewhere, reaches it.
        binding.wallpaperColorSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 2));
        FrameLayout row = new FrameLayout(this);
        row.addView(binding.wallpaperColorSwitch);
        row.setOnClickListener(new ActionClickListener(this, 9));
        // The adapter is created before the list, so it can be set on the list straight away; it
        // also stays in the public adapter field.
        adapter = new ClockAdapter();
        binding.clockList = new RecyclerView(this);
        binding.clockList.setLayoutManager(new LinearLayoutManager(this));
        binding.clockList.setAdapter(adapter);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView back = new TextView(this);
        back.setText(com.welrovan.os14.launcher.R.string.clock_setting_back);
        back.setPadding(32, 32, 32, 32);
        // The back label's click goes to a listener of kind 8 with this activity; the label has no
        // behaviour of its own.
        back.setOnClickListener(new launcher.click.ActionClickListener(this, 8));
        root.addView(back);
        root.addView(row);
        // Width -1 is MATCH_PARENT, and height 0 with weight 1 makes the list take whatever height
        // the back label and the row leave over.
        root.addView(binding.clockList, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }
}
