/*
 * Edits the breath light's three colours and its size on a live preview. On pause it saves them to
 * the "live_effect" preferences with effect type 1. Saved colours are reused only when the stored
 * type is already 1, so colours saved for another effect type are not applied here. The colour
 * string format is shared with RGBLightSettingActivity through its colors and join helpers.
 */
package com.liveeffectlib.rgbLight;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.views.LiveEffectView;
import com.welrovan.os14.launcher.R;

import app.listeners.OptionClickListener;
import app.listeners.SeekBarSettingListener;

/**
 * Settings of the breath light: a band of colours around the screen that fades in and out. Leaving
 * the screen makes it the live effect ("live_effect", read by GlLiveWallpaperServices).
 */
public final class BreathLightSettingActivity extends AppCompatActivity {
    /**
     * Size of the band; the size bar shows it times 100, so 1.0 is 100.
     */
    public float effectRatio = 1.0f;
    public LiveEffectView effectView;
    // The colour picker's result goes to the preview under this name.
    public LiveEffectView lightPreview;
    /**
     * Always three entries; OptionClickListener writes picked colours into this same array, which
     * onPause saves.
     */
    public final int[] colors = {0xFF00B0FF, 0xFF7C4DFF, 0xFFFF4081};
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.breath_light_setting);
        prefs = getSharedPreferences("live_effect", MODE_PRIVATE);
        effectRatio = prefs.getFloat("scale_ratio", effectRatio);
        // For another effect type an empty string goes in, which colors turns into null, so the
        // defaults stay.
        int[] saved = RGBLightSettingActivity.colors(prefs.getInt("effect_type", 0) == 1 ? prefs.getString("colors", "") : "");
        // Copies only as many as both arrays hold: two saved colours replace the first two and
        // leave the third default.
        if (saved != null) System.arraycopy(saved, 0, colors, 0, Math.min(saved.length, colors.length));
        // Both fields refer to the one preview view.
        effectView = lightPreview = findViewById(R.id.effect_view);
        effectView.getRgbEffect().setEffectType(1);
        effectView.getLight().setColors(colors);
        effectView.getEffect().scaleRatio = effectRatio;
        SeekBar sizeBar = findViewById(R.id.size_bar);
        sizeBar.setProgress(Math.round(effectRatio * 100));
        sizeBar.setOnSeekBarChangeListener(new SeekBarSettingListener(this, 0));
        // A swatch per colour: a tap picks its new colour (OptionClickListener 0, DispatchHolder's setColor).
        LinearLayout swatches = findViewById(R.id.color_swatches);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.length; i++) {
            ImageView swatch = new ImageView(this);
            swatch.setImageDrawable(new ColorDrawable(colors[i]));
            swatch.setOnClickListener(new OptionClickListener(this, colors, i, swatch));
            swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writing type 1 on every pause makes the breath light the active effect type whenever
        // this screen is left.
        prefs.edit().putInt("effect_type", 1).putString("colors", RGBLightSettingActivity.join(colors))
                .putFloat("scale_ratio", effectRatio).apply();
    }
}
