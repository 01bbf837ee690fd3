/*
 * Builds a folder's full-screen overlay in code: a title over a scrolling three-column grid of
 * shortcut views that the launcher makes. bindItems rebuilds the grid and itemsInReadingOrder from
 * mInfo.contents, and FolderIcon calls it again when the contents change. close fades the view out
 * and leaves its removal to FolderCloseFadeListener. A long press on an icon goes through
 * Launcher.onLongClick; when that starts a drag, the folder is stored in mDragFolder before
 * closing, so the drop can take the app out.
 */
package com.welrovan.os14.launcher;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * An open folder over the home screen: its name and its shortcuts, three to a row.
 */
public final class Folder extends LinearLayout {
    public final Launcher mLauncher;
    public final FolderInfo mInfo;
    /**
     * Holds the icon views in the order of mInfo.contents, rebuilt together with the grid.
     */
    public final ArrayList<View> itemsInReadingOrder = new ArrayList<>();
    private final GridLayout content;

    public Folder(Launcher launcher, FolderInfo info) {
        super(launcher);
        mLauncher = launcher;
        mInfo = info;
        setOrientation(VERTICAL);
        // Over the whole screen, dimming the page so its labels do not show through; the icons in its middle.
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        // Converts 32 dp to pixels for the screen's density; it is used only as the side padding.
        int margin = Utilities.pxFromDp(32, launcher.getResources().getDisplayMetrics());
        setPadding(margin, 0, margin, 0);
        setBackgroundColor(0xEE303030);
        TextView name = new TextView(launcher);
        name.setText(info.title);
        name.setTextColor(0xFFFFFFFF);
        addView(name);
        content = new GridLayout(launcher);
        content.setColumnCount(3);
        // Many apps scroll rather than run off the screen.
        android.widget.ScrollView scroll = new android.widget.ScrollView(launcher);
        scroll.addView(content);
        addView(scroll);
        bindItems();
        // A tap outside the icons closes the folder.
        setOnClickListener(v -> close());
    }

    void bindItems() {
        // Both the grid and the list are cleared first, so a repeat call from
        // FolderIcon.onItemsChanged does not double the icons.
        content.removeAllViews();
        itemsInReadingOrder.clear();
        for (ShortcutInfo item : mInfo.contents) {
            BubbleTextView icon = mLauncher.createShortcut(item);
            // A long press carries the app out, closing the folder; put down nowhere it stays in the folder.
            icon.setOnLongClickListener(v -> {
                // When the launcher refuses the drag (a locked layout or a workspace that is not
                // normal), false leaves the folder open and the press unhandled.
                if (!mLauncher.onLongClick(v)) return false;
                // Set before close so that dropItem can tell the carried app came from this
                // folder.
                mLauncher.mDragFolder = mInfo;
                close();
                return true;
            });
            // Three equal columns: a long label is cut in its own, not widening it over the next.
            GridLayout.LayoutParams cell = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // A width of 0 with a column weight of 1 makes the grid split each row equally among
            // the three columns.
            cell.width = 0;
            content.addView(icon, cell);
            itemsInReadingOrder.add(icon);
        }
    }

    /** The view that stands for the folder in the drag layer. */
    public static View getDragLayerView(Folder folder) {
        return folder;
    }

    /** Fades out, then leaves the drag layer (FolderCloseFadeListener). */
    public void close() {
        animate().alpha(0f).setDuration(150).setListener(new FolderCloseFadeListener(this));
    }
}
