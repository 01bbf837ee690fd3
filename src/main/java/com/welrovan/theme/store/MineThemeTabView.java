/*
 * Stacks two theme lists in equal halves: the inherited list of downloaded themes on top and a
 * WallpaperLocalView below. load refreshes the lower list first. On a worker thread it then keeps
 * each theme from ThemeConfigService that has a folder under g.themesDir, fills in its likes and
 * wallpaper path, and hands the result to show, which posts back to the main thread. A long press
 * on a row reaches the setWallpaper override here, which stops when g.fileExists is false.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.bumptech.glide.g;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.File;
import java.util.ArrayList;

import app.themestore.ui.WallpaperSetTask;
import model.ThemeItem;

/**
 * The mine tab's theme page: the downloaded store themes (a folder each under g.themesDir), whose
 * wallpapers are set from their files (WallpaperSetTask mode 0; a long press), over the installed
 * ones (WallpaperLocalView).
 */
public final class MineThemeTabView extends MineThemeView {
    public final WallpaperLocalView localView;

    public MineThemeTabView(Context context) {
        super(context);
        localView = new WallpaperLocalView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 on both children splits the column's height evenly.
        column.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        column.addView(localView, new LinearLayout.LayoutParams(-1, 0, 1));
        addView(column);
    }

    /** Keeps the downloaded ones of the store's themes, as the store fetched them, off the main thread; the installed ones are found too. */
    public void load() {
        localView.load();
        new Thread(() -> {
            ArrayList<ThemeItem> found = new ArrayList<>();
            for (ThemeItem theme : ThemeConfigService.loadThemes(context, false)) {
                File folder = new File(g.themesDir, theme.name);
                if (folder.isDirectory()) {
                    // Kept here, its likes are local ones, under its name as the store's grids keep them.
                    theme.localLikes = theme.likeCount;
                    // The path is set whether or not wallpaper.jpg exists; setWallpaper checks it
                    // when used.
                    theme.wallpaperPath = new File(folder, "wallpaper.jpg").getPath();
                    found.add(theme);
                }
            }
            show(found);
        }).start();
    }

    @Override
    public void setWallpaper(String path) {
        // Only a wallpaper that is there is set, as the download screen's Apply does.
        if (!g.fileExists(path)) {
            // Returns before the dialog opens, so a missing file leaves no spinner to close.
            return;
        }
        progressDialog = ProgressDialog.show(context, null, null, true);
        // The task reads its params as a String[]; a lone path would come as an Object[].
        new WallpaperSetTask(this, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path});
    }
}
