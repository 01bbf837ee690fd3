/*
 * Builds the live effect settings screen and keeps it in step with the "live_effect" preferences.
 * onCreate inflates the layout, hands the size bar to a SeekBarSettingListener and adds one button
 * per sub-screen, each starting its own Activity. onResume then applies the saved ratio, effect
 * type and colours to the preview view and the bar, and onPause writes effectRatio back. Because
 * the values are read in onResume, not onCreate, coming back from a sub-screen shows what that
 * screen saved.
 */
package com.liveeffectlib;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.VideoSelectorActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.liveeffectlib.views.LiveEffectView;
import com.liveeffectlib.wallpaper.WallpaperListActivity;
import com.welrovan.os14.launcher.R;

import app.listeners.SeekBarSettingListener;

/**
 * Settings of the live effect (the settings screen of GlLiveWallpaperServices): its preview around
 * the screen, scaled by effectRatio, read from "live_effect" each time the screen shows and kept there
 * when it is left, and a row for each of the effects' other screens.
 */
public final class LiveEffectSettingActivity extends AppCompatActivity {
    /**
     * Stays at 1.0 until a saved "scale_ratio" replaces it in onResume.
     */
    public float effectRatio = 1.0f;
    public LiveEffectView effectView;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_setting);
        prefs = getSharedPreferences("live_effect", MODE_PRIVATE);
        effectView = findViewById(R.id.effect_view);
        ((SeekBar) findViewById(R.id.size_bar)).setOnSeekBarChangeListener(new SeekBarSettingListener(this, 2));
        // The rows, labelled by live_effect_rows in this order.
        Class<?>[] screens = {WallpaperListActivity.class, BreathLightSettingActivity.class,
                PictureEffectSettingActivity.class, PicMotionActivity.class, VideoSelectorActivity.class};
        // Paired with screens by index, so the array needs at least screens.length entries or the
        // loop throws ArrayIndexOutOfBoundsException.
        String[] labels = getResources().getStringArray(R.array.live_effect_rows);
        LinearLayout rows = findViewById(R.id.effect_rows);
        for (int i = 0; i < screens.length; i++) {
            // Declared inside the loop, so each button's lambda captures its own Intent rather
            // than the last one.
            Intent intent = new Intent(this, screens[i]);
            Button row = new Button(this);
            row.setText(labels[i]);
            row.setOnClickListener(v -> startActivity(intent));
            rows.addView(row);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each return: the breath light's screen, opened from a row here, saves under the same keys.
        effectRatio = prefs.getFloat("scale_ratio", effectRatio);
        effectView.getRgbEffect().setEffectType(prefs.getInt("effect_type", 0));
        int[] colors = RGBLightSettingActivity.colors(prefs.getString("colors", ""));
        // A null result from colors leaves the effect's colours as they are, for example when
        // nothing has been saved under "colors" yet.
        if (colors != null) effectView.getRgbEffect().setColors(colors);
        effectView.getEffect().scaleRatio = effectRatio;
        ((SeekBar) findViewById(R.id.size_bar)).setProgress(Math.round(effectRatio * 100));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // apply() writes in the background, so leaving the screen does not wait on disk.
        prefs.edit().putFloat("scale_ratio", effectRatio).apply();
    }
}
