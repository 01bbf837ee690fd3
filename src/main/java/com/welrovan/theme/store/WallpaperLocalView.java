/*
 * A MineThemeView listing the launcher themes found among installed packages. load runs v_2 6 on a
 * background thread under this view's lock, copies themes while still holding it and hands the
 * copy to show. addThemes turns resolved activities into local ThemeItems, skipping packages
 * already listed, and its static form works on any list.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.bumptech.glide.v_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ThemeItem;

/**
 * The launcher themes installed on the device, under the Mine tab's downloaded ones: v_2 6 finds
 * them and copies each one's wallpaper out. A tap applies one (ThemeApplyActivity), a long press
 * sets its wallpaper.
 */
public final class WallpaperLocalView extends MineThemeView {
    /**
     * Raw list holding ThemeItems; filled through addThemes and read under the lock in load.
     */
    public ArrayList themes;

    public WallpaperLocalView(Context context) {
        super(context);
        addView(list);
    }

    /** Finds the installed themes and copies their wallpapers (v_2 6) off the main thread, then lists them. */
    public void load() {
        new Thread(() -> {
            ArrayList<ThemeItem> found;
            // v_2 6 clears and refills themes: one find at a time.
            synchronized (this) {
                new v_2(this, 6).run();
                // Copied inside the same lock, so another load cannot clear themes between the
                // refill and the copy.
                found = new ArrayList<>(themes);
            }
            // show gets a snapshot, not the live list.
            show(found);
        }).start();
    }

    /** One theme per package found; its wallpaper is copied to wallpaperPath later. */
    public void addThemes(PackageManager packageManager, List<ResolveInfo> found) {
        addThemes(context, themes, packageManager, found);
    }

    /** The same for any list of themes (the Mine tab's wallpaper page's too, v_2 5). */
    public static void addThemes(Context context, ArrayList themes, PackageManager packageManager, List<ResolveInfo> found) {
        for (ResolveInfo info : found) {
            String packageName = info.activityInfo.packageName;
            boolean known = false;
            // Each package is checked against every listed theme, n × m comparisons in all. Each
            // new theme joins themes before the next package is checked, so a package repeated
            // within found is also added only once.
            for (Object theme : themes) {
                known |= packageName.equals(((ThemeItem) theme).packageName);
            }
            if (known) {
                continue;
            }
            ThemeItem theme = new ThemeItem();
            theme.packageName = packageName;
            // The app's label becomes both themeName and name.
            theme.themeName = String.valueOf(info.loadLabel(packageManager));
            theme.name = theme.themeName;
            theme.isLocal = true;
            // Package "a.b" gives a.b.jpg in the cache dir; only the path is set here, and no file
            // is created.
            theme.wallpaperPath = new File(context.getCacheDir(), packageName + ".jpg").getPath();
            themes.add(theme);
        }
    }
}
