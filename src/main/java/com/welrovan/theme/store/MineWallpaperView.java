/*
 * Shows the wallpapers kept in WallpaperSetActivity.SAVE_DIR in a grid under two full-width
 * heading rows. The constructor takes its layout manager and decoration from MineWallpaperAdapter
 * and adds a span lookup for the headings. reload rebuilds the wallpapers list from the folder,
 * newest modified first, and notifies the adapter. The context must be an Activity, since it is
 * cast on construction.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.themestore.ui.MineWallpaperAdapter;
import app.themestore.ui.MineWallpaperItem;

/** The mine tab's wallpaper page: the wallpapers the user has set, newest first. */
public final class MineWallpaperView extends TabView {
    public final Activity activity;
    public final ArrayList<Object> wallpapers = new ArrayList<>();
    /** Themes whose wallpapers are copied out for this page. */
    public ArrayList themes;
    public final int itemWidth;
    /** Two header rows (system wallpaper chooser, "my wallpapers"), then the kept copies. */
    public final RecyclerView grid;
    public final MineWallpaperAdapter adapter;

    public MineWallpaperView(Context context) {
        super(context);
        activity = (Activity) context;
        // Half the screen width, for example 540 px on a display 1080 px wide.
        itemWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        grid = new RecyclerView(context);
        adapter = new MineWallpaperAdapter(this, context);
        grid.setLayoutManager(adapter.layoutManager);
        // Each heading takes a whole row, so the kept wallpapers start under "My wallpapers".
        adapter.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and 1 span all columns; every later cell takes one column.
                return position < 2 ? adapter.spanCount : 1;
            }
        });
        grid.addItemDecoration(adapter.decoration);
        grid.setAdapter(adapter);
        addView(grid);
    }

    /** Re-reads the kept copies (WallpaperSetActivity.SAVE_DIR). */
    public void reload() {
        wallpapers.clear();
        File[] files = WallpaperSetActivity.SAVE_DIR.listFiles();
        if (files == null) {
            // The adapter is notified even when there is no folder, so rows from an earlier read
            // disappear.
            adapter.notifyDataSetChanged();
            return;
        }
        // Sorted by descending lastModified: a file modified at 200 comes before one modified at
        // 100.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            MineWallpaperItem item = new MineWallpaperItem();
            item.path = file.getPath();
            // The title is the full file name, extension included.
            item.title = file.getName();
            wallpapers.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}
