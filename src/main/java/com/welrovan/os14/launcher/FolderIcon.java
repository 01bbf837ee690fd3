package com.welrovan.os14.launcher;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A folder on a page: the preview of its icons over its name.
 */
public final class FolderIcon extends LinearLayout {
    public final FolderInfo mInfo;
    public Folder folder;
    final FolderExpandLayout preview;

    public FolderIcon(Launcher launcher, FolderInfo info) {
        super(launcher);
        mInfo = info;
        info.icon = this;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        preview = new FolderExpandLayout(launcher, this);
        addView(preview);
        TextView name = new TextView(launcher);
        name.setText(info.title);
        name.setTextColor(0xFFFFFFFF);
        addView(name);
        setPreviewBackground(info, false);
        onItemsChanged();
    }

    /** The rounded translucent plate under the preview; an open folder dims it. */
    public void setPreviewBackground(FolderInfo info, boolean open) {
        GradientDrawable plate = new GradientDrawable();
        plate.setCornerRadius(Utilities.pxFromDp(12, getResources().getDisplayMetrics()));
        plate.setColor(open ? 0x40FFFFFF : 0x80FFFFFF);
        preview.setBackground(plate);
    }

    public void onItemsChanged() {
        preview.bindPreview(mInfo);
        if (folder != null) folder.bindItems();
    }

    /** Puts a folder, bound after its page was laid out, into its cell. */
    public static void handleDeferredRun(FolderIcon icon, CellLayout layout, Workspace workspace, FolderInfo info, int[] cell) {
        info.cellX = cell[0];
        info.cellY = cell[1];
        layout.addViewToCellLayout(icon, info);
        workspace.requestLayout();
    }
}
