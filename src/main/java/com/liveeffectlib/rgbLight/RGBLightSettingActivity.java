package com.liveeffectlib.rgbLight;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.views.RgbLightView;
import com.welrovan.os14.launcher.R;

import app.listeners.RgbBrightnessSeekListener;
import app.listeners.RgbLightRenderer;
import app.listeners.RgbSaturationSeekListener;
import app.listeners.RgbValueSeekListener;

/** Settings of the RGB edge light: its colour, brightness, size and speed, shown on a live preview. */
public final class RGBLightSettingActivity extends AppCompatActivity {
    public int value = 100, brightness = 100, saturation = 100, hue, width = 12, height = 30;
    public int duration = 3000;
    public boolean sizeEnabled;
    public RgbLightView lightPreview;
    public View sizePanel;
    public SeekBar durationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgb_light_setting);
        lightPreview = findViewById(R.id.light_preview);
        sizePanel = findViewById(R.id.size_panel);
        durationBar = bar(R.id.duration_bar, duration == 0 ? 0 : 100 - duration / 100, new RgbBrightnessSeekListener(this, 1));
        bar(R.id.brightness_bar, brightness, new RgbBrightnessSeekListener(this, 0));
        bar(R.id.saturation_bar, saturation, new RgbSaturationSeekListener(this, 0));
        bar(R.id.hue_bar, hue, new RgbSaturationSeekListener(this, 1));
        bar(R.id.width_bar, width, new RgbSaturationSeekListener(this, 2));
        bar(R.id.value_bar, value, new RgbValueSeekListener(this, 0));
        bar(R.id.height_bar, height, new RgbValueSeekListener(this, 1));
        updateViews();
    }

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
