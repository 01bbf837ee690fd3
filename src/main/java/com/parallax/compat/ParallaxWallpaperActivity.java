/*
 * Builds a parallax layer from the current system wallpaper and draws it with the tilt view as the
 * whole screen. A single sensitivity preference is copied to the view, its renderer and the
 * parallax effect. That happens once at start and again each time the
 * "action_parallax_sensitivity_change" broadcast arrives, until the activity is destroyed.
 */
package com.parallax.compat;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.liveeffectlib.views.LiveEffectGLSurfaceView;

import parallax.ParallaxEffect;
import prefs.PrefsUtil;
import render.EffectLayer;

/**
 * Shows the current wallpaper as a parallax layer that follows the device's tilt, as strongly as
 * the live preview's parallax bar set it (SeekBarHandler 0 saves it and says so by broadcast).
 */
public final class ParallaxWallpaperActivity extends AppCompatActivity {
    // The wallpaper chosen in the parallax list.
    public static int selectedPosition;
    private LiveEffectGLSurfaceView view;
    private ParallaxEffect effect;
    private final BroadcastReceiver sensitivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            readSensitivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new LiveEffectGLSurfaceView(this, null);
        Drawable wallpaper = WallpaperManager.getInstance(this).getDrawable();
        // Only a bitmap wallpaper gets a layer. Otherwise effect stays null and the view draws
        // with no layers.
        if (wallpaper instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) wallpaper).getBitmap();
            effect = new ParallaxEffect(bitmap, 0.05f);
            view.renderer.layers.add(new EffectLayer(effect));
        }
        setContentView(view);
        // readSensitivity needs view to exist, so it runs after the view is created.
        readSensitivity();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        ContextCompat.registerReceiver(this, sensitivityReceiver, new IntentFilter("action_parallax_sensitivity_change"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void readSensitivity() {
        float sensitivity = PrefsUtil.getPrefs(this).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        view.sensitivity = sensitivity;
        view.renderer.sensitivity = sensitivity;
        // The effect is skipped when it is null, that is, when the wallpaper was not a bitmap.
        if (effect != null) effect.sensitivity = sensitivity;
        // A redraw applies the new value straight away.
        view.invalidate();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the registration in onCreate.
        unregisterReceiver(sensitivityReceiver);
        super.onDestroy();
    }
}
