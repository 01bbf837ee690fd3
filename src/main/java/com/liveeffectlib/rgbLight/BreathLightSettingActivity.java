package com.liveeffectlib.rgbLight;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.views.LiveEffectView;
import com.welrovan.os14.launcher.R;

import app.listeners.SeekBarSettingListener;

/** Settings of the breath light: a band of colours around the screen that fades in and out. */
public final class BreathLightSettingActivity extends AppCompatActivity {
    public float effectRatio = 1.0f;
    public LiveEffectView effectView;
    // The colour picker's result goes to the preview under this name.
    public LiveEffectView lightPreview;
    public final int[] colors = {0xFF00B0FF, 0xFF7C4DFF, 0xFFFF4081};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breath_light_setting);
        effectView = lightPreview = findViewById(R.id.effect_view);
        effectView.getRgbEffect().setEffectType(1);
        effectView.getLight().setColors(colors);
        effectView.getEffect().scaleRatio = effectRatio;
        SeekBar sizeBar = findViewById(R.id.size_bar);
        sizeBar.setProgress(Math.round(effectRatio * 100));
        sizeBar.setOnSeekBarChangeListener(new SeekBarSettingListener(this, 0));
    }
}
