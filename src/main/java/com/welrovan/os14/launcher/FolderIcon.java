/*
 * Builds a folder's view on a page from its FolderInfo. It shows either the small
 * FolderExpandLayout preview or, for a folder spanning more than one cell in both directions, a
 * FolderSuperLayout, and an optional name label underneath. The constructor links the info back to
 * this icon, so FolderInfo.add and remove can call onItemsChanged, which refreshes the label,
 * whichever preview is shown, and any open Folder. handleDeferredRun is the later step that places
 * the icon in its cell once the page is laid out.
 */
package com.welrovan.os14.launcher;

import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.folder.FolderSuperConfigActivity;
import com.welrovan.os14.launcher.folder.FolderSuperLayout;

/**
 * A folder on a page: the preview of its icons over its name; a folder spanning several cells each
 * way shows as a big folder (FolderSuperLayout), its name as FolderSuperConfigActivity says.
 */
public final class FolderIcon extends LinearLayout {
    public final FolderInfo mInfo;
    public Folder folder;
    final FolderExpandLayout preview;
    final FolderSuperLayout superLayout;
    private final TextView name;

    public FolderIcon(Launcher launcher, FolderInfo info) {
        super(launcher);
        mInfo = info;
        // This back link lets FolderInfo report content changes; it must be set before
        // onItemsChanged runs below.
        info.icon = this;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        preview = new FolderExpandLayout(launcher, this);
        // Both spans must be above 1: a folder of 2x1 still uses the small preview.
        boolean big = info.spanX > 1 && info.spanY > 1;
        superLayout = big ? new FolderSuperLayout(launcher) : null;
        addView(big ? superLayout : preview);
        // A long press on the preview picks the folder up (the launcher's listener on this icon).
        (big ? superLayout : preview).setOnLongClickListener(v -> performLongClick());
        name = new TextView(launcher);
        name.setText(info.title);
        name.setTextColor(0xFFFFFFFF);
        // The name is hidden only for a big folder whose preference is off; the preference
        // defaults to shown.
        if (!big || PreferenceManager.getDefaultSharedPreferences(launcher).getBoolean(FolderSuperConfigActivity.PREF_TITLE, true)) {
            addView(name);
        }
        setPreviewBackground(info, false);
        onItemsChanged();
    }

    /** The rounded translucent plate under the preview; an open folder dims it. */
    public void setPreviewBackground(FolderInfo info, boolean open) {
        GradientDrawable plate = new GradientDrawable();
        plate.setCornerRadius(Utilities.pxFromDp(12, getResources().getDisplayMetrics()));
        // Only the alpha differs between the open and closed plates; the corner radius is 12 dp at
        // the current density.
        plate.setColor(open ? 0x40FFFFFF : 0x80FFFFFF);
        (superLayout != null ? superLayout : preview).setBackground(plate);
    }

    /** Shows the contents and the name again (after a change, a rename in EditInfoActivity). */
    public void onItemsChanged() {
        name.setText(mInfo.title);
        if (superLayout != null) superLayout.bind(mInfo);
        else preview.bindPreview(mInfo);
        if (folder != null) folder.bindItems();
    }

    /** Puts a folder, bound after its page was laid out, into its cell. */
    public static void handleDeferredRun(FolderIcon icon, CellLayout layout, Workspace workspace, FolderInfo info, int[] cell) {
        // The cell chosen when the work was posted is written into the info before the view is
        // added, so addViewToCellLayout puts the icon there.
        info.cellX = cell[0];
        info.cellY = cell[1];
        layout.addViewToCellLayout(icon, info);
        workspace.requestLayout();
    }
}
