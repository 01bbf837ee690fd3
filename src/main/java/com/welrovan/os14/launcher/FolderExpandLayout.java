/*
 * Builds a folder tile's preview: a two-column grid of half-size icon images that bindPreview
 * refills from a FolderInfo. Clicks go through FolderExpandClickListener.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.widget.GridLayout;
import android.widget.ImageView;

/**
 * A folder's tile on the page: its first four icons in two rows; a tap opens the folder.
 */
public final class FolderExpandLayout extends GridLayout {
    public FolderExpandLayout(Context context, FolderIcon folderIcon) {
        super(context);
        setColumnCount(2);
        setOnClickListener(new FolderExpandClickListener(this, folderIcon));
    }

    void bindPreview(FolderInfo info) {
        removeAllViews();
        // Half the app icon size, so a two-by-two block fits the space of one icon; with fewer
        // than four apps some cells stay empty, and apps after the fourth are not shown.
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size) / 2;
        for (int i = 0; i < Math.min(4, info.contents.size()); i++) {
            ImageView preview = new ImageView(getContext());
            preview.setImageBitmap(info.contents.get(i).mIcon);
            addView(preview, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
    }

    public static void handleFolderIconClick(FolderExpandLayout layout, FolderIcon folderIcon) {
        Launcher.getLauncher(layout.getContext()).openFolder(folderIcon);
    }
}
