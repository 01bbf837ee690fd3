/*
 * bind rebuilds the grid from the workspace: one numbered tile per page, the current one darker,
 * then the six entries. A long press stores pendingPage and asks to remove the page.
 * handleDialogClick dismisses and posts the removal. handleDeferredRun removes the screen from the
 * model and the view, saves the new page count, snaps to a page that still exists, clears
 * pendingPage and binds again.
 */
package com.welrovan.os14.launcher;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * Overview mode's strip of pages: a tap goes to a page, a long press asks to remove it. Three to a row, the
 * entries on rows of their own, so each shows whole on a narrow screen.
 */
public final class EditModePagedView extends GridLayout {
    private final Launcher launcher;
    /**
     * Page waiting for confirmation, -1 for none. The removal reads it rather than carrying a
     * page, so the latest long press wins.
     */
    int pendingPage = -1;

    public EditModePagedView(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        setColumnCount(3);
    }

    void bind() {
        // Old tiles and entries are cleared, so repeated binds never duplicate them.
        removeAllViews();
        Workspace workspace = launcher.mWorkspace;
        for (int i = 0; i < workspace.getChildCount(); i++) {
            // Final copy for the lambdas; i itself changes.
            final int page = i;
            TextView tile = new TextView(getContext());
            tile.setText(String.valueOf(i + 1));
            tile.setGravity(Gravity.CENTER);
            tile.setTextColor(0xFFFFFFFF);
            tile.setBackgroundColor(page == workspace.getCurrentPage() ? 0xEE000000 : 0x88000000);
            tile.setOnClickListener(v -> {
                workspace.snapToPage(page);
                // Snaps first, so overview closes on the chosen page.
                workspace.exitOverviewMode();
            });
            tile.setOnLongClickListener(v -> {
                pendingPage = page;
                new AlertDialog.Builder(getContext()).setMessage(R.string.remove_page)
                        .setPositiveButton(R.string.yes, new MultiActionClickListener(1, this, new DeferredActionRunnable(this, 2)))
                        .setNegativeButton(R.string.no, null).show();
                return true;
            });
            // 56 dp squares with a margin of an eighth: at density 2, 112 px tiles with 14 px
            // margins.
            int size = Utilities.pxFromDp(56, getResources().getDisplayMetrics());
            // The column weight of 1 with CENTER alignment spreads the three columns evenly and
            // centres each tile in its column.
            LayoutParams lp = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, CENTER, 1f));
            lp.width = size;
            lp.height = size;
            lp.setMargins(size / 8, size / 8, size / 8, size / 8);
            addView(tile, lp);
        }
        // The theme store (PickerClickListener 6, a plain Context), the customisation picker (its own
        // SET_WALLPAPER, no launch extra: the toolbar with Apply; named, as the saved-wallpapers picker
        // answers SET_WALLPAPER too) and the system's live-wallpaper chooser.
        addEntry(R.string.overview_store, new com.android.customization.picker.theme.PickerClickListener(launcher, 6));
        addEntry(R.string.overview_picker, v -> launcher.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER)
                .setClass(launcher, com.android.wallpaper.picker.CustomizationPickerActivity.class)));
        addEntry(R.string.overview_live_wallpapers, v -> {
            try {
                launcher.startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
            } catch (ActivityNotFoundException e) {
                // Without a live-wallpaper chooser the start throws; the trace is printed and
                // overview stays open.
                e.printStackTrace();
            }
        });
        addEntry(R.string.add_widget, v -> {
            workspace.exitOverviewMode();
            launcher.addComposeWidget();
        });
        addEntry(R.string.color_icon_edit, v -> {
            workspace.exitOverviewMode();
            launcher.showColorIconEdit();
        });
        addEntry(R.string.settings, v -> getContext().startActivity(new Intent(getContext(), LauncherSetting.class)));
    }

    // White on a dark plate reads over any wallpaper; the first entry starts a row.
    private void addEntry(int label, OnClickListener listener) {
        TextView entry = new TextView(getContext());
        entry.setText(label);
        entry.setTextColor(0xFFFFFFFF);
        entry.setBackgroundColor(0xDD000000);
        entry.setGravity(Gravity.CENTER);
        // At least 48 dp tall.
        entry.setMinHeight(Utilities.pxFromDp(48, getResources().getDisplayMetrics()));
        entry.setOnClickListener(listener);
        // Only the first entry is added when the child count equals the page count; with 4 pages
        // it is added at count 4 and forced to column 0 after the tiles. Width 0 lets the weight
        // of 1 set its width.
        LayoutParams lp = new LayoutParams(spec(UNDEFINED), spec(getChildCount() == launcher.mWorkspace.getChildCount() ? 0 : UNDEFINED, 1f));
        lp.width = 0;
        lp.setMargins(4, 4, 4, 4);
        addView(entry, lp);
    }

    /** The removal runs after the dialog has closed. */
    public static void handleDialogClick(EditModePagedView view, DeferredActionRunnable removal, DialogInterface dialog) {
        // Dismissed first; the posted removal runs on a later message, after the dialog has gone.
        dialog.dismiss();
        view.post(removal);
    }

    /** Removes the page asked for, its items with it; the last page stays. */
    public static void handleDeferredRun(EditModePagedView view) {
        Workspace workspace = view.launcher.mWorkspace;
        // Does nothing without a pending request, and never removes the only page.
        if (view.pendingPage >= 0 && workspace.getChildCount() > 1) {
            // The model drops the screen before its view is removed.
            LauncherModel.removeScreen(view.launcher, view.pendingPage);
            workspace.removeViewAt(view.pendingPage);
            android.preference.PreferenceManager.getDefaultSharedPreferences(view.launcher).edit()
                    .putInt(Launcher.PREF_PAGE_COUNT, workspace.getChildCount()).apply();
            // With 3 pages, page 2 current and page 2 removed, the current page can be 2 with only
            // 2 pages left, so min(2, 1) snaps to page 1.
            workspace.snapToPage(Math.min(workspace.getCurrentPage(), workspace.getChildCount() - 1));
        }
        // Reset and rebound whether or not a page was removed, so the tiles always match the
        // pages.
        view.pendingPage = -1;
        view.bind();
    }
}
