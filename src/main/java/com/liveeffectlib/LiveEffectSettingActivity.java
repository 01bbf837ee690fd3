package com.liveeffectlib;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.views.LiveEffectView;
import com.welrovan.os14.launcher.R;

import app.listeners.SeekBarSettingListener;

/** Settings of the live effect: its preview around the screen, scaled by effectRatio. */
public final class LiveEffectSettingActivity extends AppCompatActivity {
    public float effectRatio = 1.0f;
    public LiveEffectView effectView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breath_light_setting);
        effectView = findViewById(R.id.effect_view);
        effectView.getEffect().scaleRatio = effectRatio;
        SeekBar sizeBar = findViewById(R.id.size_bar);
        sizeBar.setProgress(Math.round(effectRatio * 100));
        sizeBar.setOnSeekBarChangeListener(new SeekBarSettingListener(this, 2));
    }
}
