/*
 * Places a FireworkView preview behind the layout's other views, starting from the saved
 * "firework_bg_url" background. Background opens the image selector for one picture cropped to the
 * screen's pixel size. The result is handed to KindRunnable with a DispatchHolder. Apply goes
 * through ActionClickListener2. The static applyWallpaper opens the system live wallpaper preview
 * for FireworkWallpaperService, and isWallpaperApplied checks whether that service is the current
 * one.
 */
package com.tcg.libgdxwallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

import app.click.ActionClickListener2;
import app.task2.KindRunnable;
import app.ui.dispatch.DispatchHolder;

/**
 * The firework wallpaper's screen (its settings screen): its preview; Background picks a picture,
 * cropped to the screen, for behind the fireworks; Apply sets it as the live wallpaper.
 */
public final class MainActivity extends AppCompatActivity {
    // The firework style chosen last.
    public static int wallpaperIndex;
    public FireworkView wallpaperView;
    public boolean applying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaperView = new FireworkView(this);
        // keep is true, so the scene's backgroundPath records the path saved at start.
        wallpaperView.scene.setBackground(PreferenceManager.getDefaultSharedPreferences(this).getString("firework_bg_url", null), true);
        setContentView(R.layout.firework_main);
        ((ViewGroup) findViewById(R.id.firework_root)).addView(wallpaperView, 0);
        DisplayMetrics screen = getResources().getDisplayMetrics();
        // The crop size is the screen in pixels, for example 1080×2400, so the picture fills the
        // wallpaper. Request code 1 marks this pick.
        findViewById(R.id.firework_background).setOnClickListener(v -> startActivityForResult(new Intent(this, ImageSelectorActivity.class)
                .putExtra("max_select_count", 1).putExtra("crop_width", screen.widthPixels).putExtra("crop_height", screen.heightPixels), 1));
        // Past its last case, ActionClickListener2 applies the firework wallpaper.
        findViewById(R.id.firework_apply).setOnClickListener(new ActionClickListener2(this, 26));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick may return no data, so that case is read as no selection.
        ArrayList<Image> picked = data == null ? null : data.getParcelableArrayListExtra("select_result");
        // Only the first picked image is used.
        if (resultCode == RESULT_OK && picked != null && !picked.isEmpty()) {
            // Past its last case, KindRunnable shows the crop, has it scanned and keeps it as firework_bg_url.
            new KindRunnable(12, picked.get(0).path, new DispatchHolder(this, 0)).run();
        }
    }

    /** Whether the live wallpaper shown now is the firework one. */
    public boolean isWallpaperApplied() {
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        // A static wallpaper has no WallpaperInfo, so it reports false. Otherwise the running
        // service's class name is compared with this app's firework service.
        return info != null && info.getServiceName().equals(FireworkWallpaperService.class.getName());
    }

    /** Opens the system's live wallpaper preview on the firework wallpaper, to set it. */
    public static void applyWallpaper(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The extra names this app's firework service as the wallpaper to preview.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, FireworkWallpaperService.class));
        try {
            // startActivity throws when no activity handles the intent, and the catch stops the
            // app from crashing.
            activity.startActivity(intent);
        } catch (Exception e) {
            // No live wallpaper picker on this device.
            e.printStackTrace();
        }
    }
}
