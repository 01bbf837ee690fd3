package com.liveeffectlib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.views.LiveEffectView;
import com.welrovan.os14.launcher.R;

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
    }
}
