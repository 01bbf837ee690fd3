package com.tcg.libgdxwallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

/** The firework wallpaper's screen: its preview; applying sets it as the live wallpaper. */
public final class MainActivity extends AppCompatActivity {
    // The firework style chosen last.
    public static int wallpaperIndex;
    public FireworkView wallpaperView;
    public boolean applying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaperView = new FireworkView(this);
        wallpaperView.scene.setBackground(PreferenceManager.getDefaultSharedPreferences(this).getString("firework_bg_url", null), true);
        setContentView(wallpaperView);
    }

    /** Whether the live wallpaper shown now is the firework one. */
    public boolean isWallpaperApplied() {
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        return info != null && info.getServiceName().equals(FireworkWallpaperService.class.getName());
    }

    /** Opens the system's live wallpaper preview on the firework wallpaper, to set it. */
    public static void applyWallpaper(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, FireworkWallpaperService.class));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // No live wallpaper picker on this device.
            e.printStackTrace();
        }
    }
}
