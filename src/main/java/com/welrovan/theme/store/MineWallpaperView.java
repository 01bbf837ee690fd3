package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.themestore.ui.MineWallpaperItem;

/** The mine tab's wallpaper page: the wallpapers the user has set, newest first. */
public final class MineWallpaperView extends TabView {
    public final Activity activity;
    public final ArrayList<Object> wallpapers = new ArrayList<>();
    /** Themes whose wallpapers are copied out for this page. */
    public ArrayList themes;
    public final int itemWidth;

    public MineWallpaperView(Context context) {
        super(context);
        activity = (Activity) context;
        itemWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /** Re-reads the kept copies (WallpaperSetActivity.SAVE_DIR). */
    public void reload() {
        wallpapers.clear();
        File[] files = WallpaperSetActivity.SAVE_DIR.listFiles();
        if (files == null) {
            return;
        }
        java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            MineWallpaperItem item = new MineWallpaperItem();
            item.path = file.getPath();
            item.title = file.getName();
            wallpapers.add(item);
        }
    }
}
