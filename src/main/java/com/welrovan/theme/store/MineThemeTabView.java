package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.g;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.File;
import java.util.ArrayList;

import app.themestore.ui.WallpaperSetTask;
import model.ThemeItem;

/**
 * The mine tab's theme page: the downloaded store themes, whose wallpapers are set from their files
 * (WallpaperSetTask mode 0; a long press), over the installed ones (WallpaperLocalView).
 */
public final class MineThemeTabView extends TabView {
    public ProgressDialog progressDialog;

    /** The store's themes downloaded here (a folder each under g.a); a tap opens ThemeApplyActivity. */
    public final ArrayList<ThemeItem> themes = new ArrayList<>();
    public final ListView list;
    private final ArrayAdapter<String> names;
    public final WallpaperLocalView localView;

    public MineThemeTabView(Context context) {
        super(context);
        names = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list = new ListView(context);
        list.setAdapter(names);
        list.setOnItemClickListener((parent, view, position, id) -> context.startActivity(
                new Intent(context, ThemeApplyActivity.class).putExtra("theme_data", themes.get(position))));
        // Only a wallpaper that is there is set, as the download screen's Apply does.
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            if (g.x(themes.get(position).wallpaperPath)) {
                setWallpaper(themes.get(position).wallpaperPath);
            }
            return true;
        });
        localView = new WallpaperLocalView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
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
                File folder = new File(g.a, theme.name);
                if (folder.isDirectory()) {
                    // Kept here, its likes are local ones, under its name as the store's grids keep them.
                    theme.localLikes = theme.likeCount;
                    theme.wallpaperPath = new File(folder, "wallpaper.jpg").getPath();
                    found.add(theme);
                }
            }
            post(() -> {
                themes.clear();
                themes.addAll(found);
                names.clear();
                for (ThemeItem theme : found) {
                    names.add(theme.name);
                }
            });
        }).start();
    }

    public void setWallpaper(String path) {
        progressDialog = ProgressDialog.show(context, null, null, true);
        // The task reads its params as a String[]; a lone path would come as an Object[].
        new WallpaperSetTask(this, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{path});
    }

    public void onWallpaperSet() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(context, R.string.set_wallpaper_success, Toast.LENGTH_SHORT).show();
    }
}
