/*
 * Handles long presses on the cells of MineWallpaperAdapter's grid. Only wallpaper cells (view
 * type 0) respond. For those, the press opens a dialog that offers to delete the wallpaper through
 * DialogActionListener with code 2, to cancel, or to crop it. Header rows still consume the press,
 * because onLongClick returns true for every view type.
 */
package app.themestore.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.os14.launcher.DialogActionListener;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

import java.io.File;

public final class AdapterLongClickListener implements View.OnLongClickListener {
    public final MineWallpaperAdapter adapter;
    public final int viewType;
    /**
     * This is the adapter position captured at bind time; subtracting 2 gives the wallpaper index,
     * so position 2 maps to wallpapers[0].
     */
    public final int position;

    public AdapterLongClickListener(MineWallpaperAdapter mineWallpaperAdapter, int viewType, int position) {
        this.adapter = mineWallpaperAdapter;
        this.viewType = viewType;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.viewType == 0) {
            final MineWallpaperAdapter mineWallpaperAdapter = this.adapter;
            // The first two adapter positions are headers
            MineWallpaperItem wallpaperItem = (MineWallpaperItem) mineWallpaperAdapter.view.wallpapers.get(this.position - 2);
            Activity activity = mineWallpaperAdapter.view.activity;
            new MaterialAlertDialogBuilder(activity, com.bumptech.glide.e_2.getAlertDialogTheme(activity)).setMessage(R.string.store_delete_wallpaper_message).setPositiveButton(R.string.store_delete, new DialogActionListener(2, this, wallpaperItem)).setNegativeButton(R.string.store_cancel, null)
                    // Crop opens the store's cropper on the file, to set a part of it.
                    .setNeutralButton(R.string.themestore_crop, (dialog, which) -> activity.startActivity(new Intent(activity,
                            WallpaperCropperActivity.class).setData(Uri.fromFile(new File(wallpaperItem.path))))).show();
        }
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }
}
