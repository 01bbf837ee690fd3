/*
 * Runs one of two cleanup jobs by selector. Selector 0 removes a search ring view from a fade
 * listener's cell layout. Any other value removes duplicate shortcuts for one component. It
 * gathers every workspace shortcut and folder member whose component key equals the argument,
 * keeps one, and removes the rest from the workspace or their folder and from the database. The
 * launcher target supplies the workspace views, and the shared background data model supplies the
 * items.
 */
package com.welrovan.os14.launcher;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.welrovan.os14.launcher.util.ComponentKey;

import util.ListUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class RemoveComponentShortcutsRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final Object argument;

    public RemoveComponentShortcutsRunnable(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.selector) {
            case 0:
                ((SearchRingFadeListener) target).layout.mShortcutsAndWidgets.removeView((SearchRingView) argument);
                return;
            default:
                BitmapDrawable bitmapDrawable = Launcher.sBackgroundIconBelow;
                Launcher launcher = (Launcher) target;
                launcher.getClass();
                // Keys are ordered by ItemIdDescendingComparator(0). Each value is the folder
                // holding the shortcut, or null for a shortcut placed directly on the workspace.
                TreeMap treeMap = new TreeMap(new ItemIdDescendingComparator(0));
                // Scans a copy of the model's item list, so later changes to that list do not
                // affect this loop.
                ArrayList<ItemInfo> arrayList = new ArrayList(LauncherModel.sBgDataModel.workspaceItems);
                for (ItemInfo itemInfo : arrayList) {
                    ComponentKey componentKey = (ComponentKey) argument;
                    // Top-level shortcuts match on component key and are recorded with a null
                    // folder.
                    if ((itemInfo instanceof ShortcutInfo) && componentKey.equals(itemInfo.toComponentKey())) {
                        treeMap.put((ShortcutInfo) itemInfo, null);
                    }
                    if (itemInfo instanceof FolderInfo) {
                        FolderInfo folderInfo = (FolderInfo) itemInfo;
                        if (folderInfo.contents.size() != 0) {
                            for (ShortcutInfo shortcutInfo : folderInfo.contents) {
                                if (componentKey.equals(shortcutInfo.toComponentKey())) {
                                    // Folder members are recorded with their folder so they can be
                                    // removed through it later; the folder's own key is never
                                    // compared.
                                    treeMap.put(shortcutInfo, folderInfo);
                                }
                            }
                        }
                    }
                }
                // Nothing is removed unless there are at least two matches, so a lone shortcut is
                // never deleted.
                if (ListUtils.isNotEmpty(treeMap) && treeMap.size() > 1) {
                    // The last key in comparator order is the one kept. For example, with three
                    // matches the other two go on to the removal loop.
                    treeMap.remove((ShortcutInfo) treeMap.lastKey());
                    for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
                        ShortcutInfo entryShortcut = (ShortcutInfo) entry.getKey();
                        FolderInfo entryFolder = (FolderInfo) entry.getValue();
                        if (entryFolder != null) {
                            entryFolder.remove(entryShortcut, false);
                        } else {
                            View viewForTag = launcher.mWorkspace.getViewForTag(entryShortcut);
                            if (viewForTag == null) {
                                // A workspace shortcut with no view is skipped entirely, including
                                // its database row, because continue jumps past the delete below.
                                continue;
                            }
                            launcher.mWorkspace.removeWorkspaceItem(viewForTag);
                        }
                        // Reached for folder members and for workspace shortcuts that had a view.
                        LauncherModel.deleteItemFromDatabase(launcher, entryShortcut);
                    }
                    return;
                }
                return;
        }
    }
}
