/*
 * Dispatches on mode; only mode 2 does anything. There the owner must be an
 * AdapterLongClickListener and the item a MineWallpaperItem.
 */
package com.welrovan.os14.launcher;

import android.content.DialogInterface;

import java.io.File;

import app.themestore.ui.AdapterLongClickListener;
import app.themestore.ui.MineWallpaperItem;

/** A dialog's confirm button. Mode 2: the mine tab's delete dialog removes the wallpaper's file and row. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public DialogActionListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 2) {
            AdapterLongClickListener listener = (AdapterLongClickListener) owner;
            // The file is deleted first; then the item leaves the list and the adapter is told to
            // redraw without it.
            new File(((MineWallpaperItem) item).path).delete();
            listener.adapter.view.wallpapers.remove(item);
            listener.adapter.notifyDataSetChanged();
        }
    }
}
