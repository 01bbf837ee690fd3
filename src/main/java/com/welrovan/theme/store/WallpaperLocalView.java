package com.welrovan.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ThemeItem;

/** The wallpapers of the launcher themes installed on the device. */
public final class WallpaperLocalView extends TabView {
    public ArrayList themes;

    public WallpaperLocalView(Context context) {
        super(context);
    }

    /** One theme per package found; its wallpaper is copied to wallpaperPath later. */
    public void addThemes(PackageManager packageManager, List<ResolveInfo> found) {
        for (ResolveInfo info : found) {
            String packageName = info.activityInfo.packageName;
            boolean known = false;
            for (Object theme : themes) {
                known |= packageName.equals(((ThemeItem) theme).packageName);
            }
            if (known) {
                continue;
            }
            ThemeItem theme = new ThemeItem();
            theme.packageName = packageName;
            theme.themeName = String.valueOf(info.loadLabel(packageManager));
            theme.name = theme.themeName;
            theme.isLocal = true;
            theme.wallpaperPath = new File(context.getCacheDir(), packageName + ".jpg").getPath();
            themes.add(theme);
        }
    }
}
