/*
 * Lets the user pick an RGB light preset and tune colour, brightness, size, speed and notch
 * handling. Changes show on two previews: effectView for the chosen effect and lightPreview's
 * renderer for the edge light. onCreate builds three preset items, then loads saved values from
 * "rgb_light" over the defaults. It wires each seek bar to a listener that writes back into this
 * activity's public fields. updateViews pushes those fields into the renderer, and onPause writes
 * every field back, with colours stored as comma-separated integers through colors and join.
 */
package com.liveeffectlib.rgbLight;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.views.LiveEffectView;
import com.liveeffectlib.views.RgbLightView;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import app.callbacks2.SeekBarHandler;
import app.launcher.callbacks.MultiTypeCallback;
import app.listeners.ColorListAdapter;
import app.listeners.LightItemAdapter;
import app.listeners.RgbBrightnessSeekListener;
import app.listeners.RgbLightRenderer;
import app.listeners.RgbSaturationSeekListener;
import app.listeners.RgbValueSeekListener;
import app.listeners.SeekBarSettingListener;
import app.listeners.SettingToggleListener;

/**
 * Settings of the RGB edge light: its colour, brightness, size and speed, shown on a live preview;
 * kept in "rgb_light" when the screen is left, where the wallpaper (LiveWallpaperServices) reads them.
 */
public final class RGBLightSettingActivity extends AppCompatActivity {
    /**
     * Defaults used when nothing is saved yet; each bar shows its value directly as progress.
     */
    public int value = 100, brightness = 100, saturation = 100, hue, width = 12, height = 30;
    /**
     * In milliseconds; the duration bar shows it reversed, in tenths of a second.
     */
    public int duration = 3000;
    public boolean sizeEnabled;
    public RgbLightView lightPreview;
    public View sizePanel;
    public SeekBar durationBar;
    // The effect chosen from items, shown on effectView.
    public ArrayList<RGBLightItem> items = new ArrayList<>();
    public String selectedKey;
    public int effectType, strength, speedLevel = 50;
    public int[] colors;
    public LiveEffectView effectView;
    public ProgressBar strengthBar;
    public ColorListAdapter colorAdapter;
    // The notch's width in dp (SeekBarHandler 1 sets it) and whether the band rounds it (1) or not (0).
    public int currentProgress = 100, currentMode;
    public RgbLightRenderer lightHolder;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgb_light_setting);
        lightPreview = findViewById(R.id.light_preview);
        sizePanel = findViewById(R.id.size_panel);
        lightHolder = lightPreview.getRenderer();
        items.add(new RGBLightItem("flow", R.drawable.rgb_effect_flow, R.string.rgb_effect_flow, 0,
                new int[]{0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF}, 10, 3000));
        items.add(new RGBLightItem("breath", R.drawable.rgb_effect_breath, R.string.rgb_effect_breath, 1,
                new int[]{0xFF00B0FF, 0xFF7C4DFF}, 16, 4000));
        items.add(new RGBLightItem("blink", R.drawable.rgb_effect_blink, R.string.rgb_effect_blink, 2,
                new int[]{0xFFFFEB3B, 0xFFFF5722}, 8, 1000));
        // The first preset, "flow", supplies the defaults when no effect has been saved.
        RGBLightItem item = items.get(0);
        prefs = getSharedPreferences("rgb_light", MODE_PRIVATE);
        value = prefs.getInt("value", value);
        brightness = prefs.getInt("brightness", brightness);
        saturation = prefs.getInt("saturation", saturation);
        hue = prefs.getInt("hue", hue);
        width = prefs.getInt("width", width);
        height = prefs.getInt("height", height);
        duration = prefs.getInt("duration", duration);
        sizeEnabled = prefs.getBoolean("size_enabled", sizeEnabled);
        currentProgress = prefs.getInt("notch_width", currentProgress);
        currentMode = prefs.getInt("notch_mode", currentMode);
        speedLevel = prefs.getInt("speed_level", speedLevel);
        selectedKey = prefs.getString("effect_key", item.key);
        effectType = prefs.getInt("effect_type", item.effectType);
        // Saved colours win over the preset's; they round-trip as signed ints, so 0xFFFF0000 is
        // stored as "-65536".
        colors = prefs.contains("colors") ? colors(prefs.getString("colors", "")) : item.colors;
        strength = prefs.getInt("strength", item.strength);
        effectView = findViewById(R.id.effect_view);
        // Type, colours and speed are set first, then refreshEffect applies them together.
        effectView.getRgbEffect().setEffectType(effectType);
        effectView.getRgbEffect().setColors(strength, colors);
        effectView.getRgbEffect().speedLevel = speedLevel;
        effectView.getRgbEffect().refreshEffect();
        strengthBar = findViewById(R.id.strength_bar);
        strengthBar.setProgress(strength);
        colorAdapter = new ColorListAdapter(this, colors);
        RecyclerView colorList = findViewById(R.id.color_list);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(colorAdapter);
        // Picking an effect loads its colours, strength and speed; LightItemAdapter reads only
        // its listener's target.
        LightItemAdapter effectAdapter = new LightItemAdapter(selectedKey, items);
        effectAdapter.listener = new MultiTypeCallback(this, 0);
        RecyclerView effectList = findViewById(R.id.effect_list);
        effectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectList.setAdapter(effectAdapter);
        // The bar runs opposite to duration: 3000 ms gives 100 - 30 = 70, 10000 ms gives 0, and 0
        // ms shows as 0 rather than 100.
        durationBar = bar(R.id.duration_bar, duration == 0 ? 0 : 100 - duration / 100, new RgbBrightnessSeekListener(this, 1));
        // The other bars show their stored values as progress; bars that share a listener class
        // differ only in the number passed with this activity.
        bar(R.id.brightness_bar, brightness, new RgbBrightnessSeekListener(this, 0));
        bar(R.id.saturation_bar, saturation, new RgbSaturationSeekListener(this, 0));
        bar(R.id.hue_bar, hue, new RgbSaturationSeekListener(this, 1));
        bar(R.id.width_bar, width, new RgbSaturationSeekListener(this, 2));
        bar(R.id.value_bar, value, new RgbValueSeekListener(this, 0));
        bar(R.id.height_bar, height, new RgbValueSeekListener(this, 1));
        bar(R.id.effect_speed_bar, speedLevel, new SeekBarSettingListener(this, 1));
        bar(R.id.notch_bar, currentProgress, new SeekBarHandler(this, 1));
        CompoundButton notchSwitch = findViewById(R.id.notch_switch);
        // Restored before the listener is attached below, so setting the saved state does not fire
        // it; the size switch follows the same order.
        notchSwitch.setChecked(currentMode == 1);
        // The notch values reach the light view once here, then again each time the switch flips.
        lightHolder.getLightView().setParams(currentProgress, currentMode);
        CompoundButton sizeSwitch = findViewById(R.id.size_switch);
        sizeSwitch.setChecked(sizeEnabled);
        sizeSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 0));
        notchSwitch.setOnCheckedChangeListener((button, checked) -> {
            currentMode = checked ? 1 : 0;
            lightHolder.getLightView().setParams(currentProgress, currentMode);
        });
        // Pushes every loaded value to the renderer and sets the size panel's visibility once
        // loading is done.
        updateViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Everything is written back under the same keys onCreate reads, and apply writes in the
        // background.
        prefs.edit().putInt("value", value).putInt("brightness", brightness).putInt("saturation", saturation)
                .putInt("hue", hue).putInt("width", width).putInt("height", height).putInt("duration", duration)
                .putBoolean("size_enabled", sizeEnabled).putInt("notch_width", currentProgress)
                .putInt("notch_mode", currentMode).putInt("speed_level", speedLevel).putString("effect_key", selectedKey)
                .putInt("effect_type", effectType).putString("colors", join(colors)).putInt("strength", strength).apply();
    }

    /** Colours as saved: whole numbers between commas; null for none. */
    public static int[] colors(String saved) {
        // Each piece goes through Integer.parseInt, so negative colour values parse back and a
        // non-number piece throws; an empty string gives null, not an empty array.
        return saved.isEmpty() ? null : Arrays.stream(saved.split(",")).mapToInt(Integer::parseInt).toArray();
    }

    public static String join(int[] colors) {
        // The inverse of colors: {-65536, -16711936} becomes "-65536,-16711936", and an empty
        // array gives an empty string.
        return Arrays.stream(colors).mapToObj(String::valueOf).collect(Collectors.joining(","));
    }

    /**
     * Progress is set before the listener is attached, so the initial value is not reported as a
     * user change.
     */
    private SeekBar bar(int id, int progress, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar bar = findViewById(id);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(listener);
        return bar;
    }

    /** Hands the current values to the preview and shows the size panel only when size is on. */
    public void updateViews() {
        RgbLightRenderer renderer = lightPreview.getRenderer();
        renderer.value = value;
        renderer.brightness = brightness;
        renderer.saturation = saturation;
        renderer.hue = hue;
        renderer.width = width;
        renderer.height = height;
        renderer.sizeEnabled = sizeEnabled;
        renderer.setDuration(duration);
        sizePanel.setVisibility(sizeEnabled ? View.VISIBLE : View.GONE);
    }
}
