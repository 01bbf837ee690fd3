/*
 * Handles two broadcasts from the search page: one adds a shortcut for an app to the home pages,
 * the other finds where the app already sits and marks it. The receiver is registered with
 * filter(), which builds both action names from the launcher's package. onReceive tells the two
 * actions apart by suffix and reads the component in two different forms. Both paths work through
 * the Workspace pages, each of which is a CellLayout.
 */
package com.welrovan.os14.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * What the search page's app menu tells the home screen (WallpaperActionHandler 100 and 103): send to
 * desktop drops a shortcut of the app on the first free cell of the pages, shown; locate shows the page
 * or the dock holding the app (or the folder holding it) and rings it there.
 */
final class SearchPageReceiver extends BroadcastReceiver {
    private final Launcher launcher;

    SearchPageReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    /** The menu names both actions after the package. */
    IntentFilter filter() {
        // For package p the actions are p.ACTION_SEND_TO_DESKTOP and p.ACTION_PISITIONING, and a
        // sender must use exactly this spelling.
        IntentFilter filter = new IntentFilter(launcher.getPackageName() + ".ACTION_SEND_TO_DESKTOP");
        filter.addAction(launcher.getPackageName() + ".ACTION_PISITIONING");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is handled as locate.
        if (intent.getAction().endsWith(".ACTION_SEND_TO_DESKTOP")) {
            // Sent as ComponentName.toString(): "ComponentInfo{package/class}".
            String name = intent.getStringExtra("componentName");
            // For "ComponentInfo{com.a/com.a.Main}" the text between the braces is
            // "com.a/com.a.Main", which unflattens to package com.a and class com.a.Main.
            sendToDesktop(ComponentName.unflattenFromString(name.substring(name.indexOf('{') + 1, name.length() - 1)));
        } else {
            // Locate carries the component as a Parcelable, not as a string.
            locate(intent.getParcelableExtra("componentName"));
        }
    }

    private void sendToDesktop(ComponentName component) {
        // Only the sent app's package is asked, not the whole app list.
        for (ShortcutInfo app : launcher.getModel().loadApps(launcher, component.getPackageName())) {
            // Only the entry whose launch component equals the sent one is placed.
            if (!app.intent.getComponent().equals(component)) continue;
            // Pages are tried in order and the first with room for the app's span wins; when no
            // page has room, nothing is dropped.
            for (int page = 0; page < launcher.mWorkspace.getChildCount(); page++) {
                CellLayout layout = (CellLayout) launcher.mWorkspace.getChildAt(page);
                int[] cell = layout.findVacantCell(app.spanX, app.spanY);
                if (cell != null) {
                    // Dropped there as an app of the list is: saved, and one shortcut of the app kept.
                    launcher.mWorkspace.snapToPage(page);
                    launcher.dropItem(launcher.createDraggableShortcut(app), null, DragLayer.DROP_CELL, layout, cell[0], cell[1]);
                    return;
                }
            }
        }
    }

    private void locate(ComponentName component) {
        // The first item in the model's workspace list that is the app, or a folder holding it,
        // wins; when nothing matches, nothing happens.
        for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
            boolean found = item instanceof ShortcutInfo && component.equals(((ShortcutInfo) item).intent.getComponent());
            if (item instanceof FolderInfo) {
                for (ShortcutInfo child : ((FolderInfo) item).contents) found |= component.equals(child.intent.getComponent());
            }
            if (found) {
                boolean docked = item.container == ItemInfo.CONTAINER_HOTSEAT;
                // The item's screenId serves as the page index, both to snap to the page and to
                // pick its CellLayout.
                if (!docked) launcher.mWorkspace.snapToPage((int) item.screenId);
                ((CellLayout) (docked ? launcher.getHotseat().curLayout : launcher.mWorkspace.getChildAt((int) item.screenId))).showSearchRing(item);
                return;
            }
        }
    }
}
