/*
 * Renders a folder as a grid of icon images. bind reads the column count saved by
 * FolderSuperConfigActivity, sets the grid to it, then adds one fixed-size ImageView per item
 * until columns times ROWS are shown. Old children are cleared first, so bind can be called again
 * whenever the contents or the setting change.
 */
package com.welrovan.os14.launcher.folder;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.welrovan.os14.launcher.FolderInfo;
import com.welrovan.os14.launcher.R;

import launcher.click.ActionClickListener;

/**
 * A big folder's tile (a folder spanning several cells each way): its first icons
 * in FolderSuperConfigActivity's columns, three rows; a tap opens the folder (ActionClickListener.kt 7).
 */
public final class FolderSuperLayout extends GridLayout {
    static final int ROWS = 3;

    public FolderSuperLayout(Context context) {
        super(context);
        setOnClickListener(new ActionClickListener(this, 7));
    }

    public void bind(FolderInfo info) {
        removeAllViews();
        int columns = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getContext()).getString(FolderSuperConfigActivity.PREF_COLUMNS, "3"));
        setColumnCount(columns);
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        // The cap is columns * ROWS. With 4 columns that is 12, so a folder of 20 items shows its
        // first 12 and one of 5 shows all 5, leaving the other cells empty.
        for (int i = 0; i < Math.min(columns * ROWS, info.contents.size()); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageBitmap(info.contents.get(i).mIcon);
            addView(icon, new LayoutParams(new ViewGroup.LayoutParams(size, size)));
        }
    }
}
