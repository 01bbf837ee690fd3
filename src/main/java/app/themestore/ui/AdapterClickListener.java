/*
 * Turns a tap on a row of the mine wallpaper list into an activity launch. The adapter builds one
 * listener per row, holding that row's view type and position. onClick reaches the wallpaper list
 * and the host activity through adapter.view.
 */
package app.themestore.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

/**
 * A tap on the mine wallpaper list: a wallpaper (type 0) opens the set screen with its file; the
 * system-wallpapers row (type 1) opens the system's wallpaper picker.
 */
public final class AdapterClickListener implements View.OnClickListener {
    public final MineWallpaperAdapter adapter;
    public final int viewType;
    public final int position;

    public AdapterClickListener(MineWallpaperAdapter adapter, int viewType, int position) {
        this.adapter = adapter;
        this.viewType = viewType;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (viewType == 0) {
            // Adapter positions run two ahead of the wallpapers list, so position 2 reads entry 0,
            // and a wallpaper row must sit at position 2 or later.
            String path = ((MineWallpaperItem) adapter.view.wallpapers.get(position - 2)).path;
            adapter.view.activity.startActivity(new Intent(adapter.view.activity, WallpaperSetActivity.class)
                    .setData(Uri.fromFile(new File(path))));
        } else if (viewType == 1) {
            adapter.view.activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
        }
    }
}
