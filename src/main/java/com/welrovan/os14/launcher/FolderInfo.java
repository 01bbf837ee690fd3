/*
 * Holds a folder's shortcuts in order and keeps its FolderIcon in step. add stamps each item's
 * container with this folder's id, and both add and remove refresh the icon when one is attached.
 */
package com.welrovan.os14.launcher;

import java.util.ArrayList;

/**
 * A folder's shortcuts; its icon is told when they change.
 */
public final class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    FolderIcon icon;

    public void add(ShortcutInfo item) {
        item.container = id;
        contents.add(item);
        if (icon != null) icon.onItemsChanged();
    }

    public void remove(ShortcutInfo item, boolean animate) {
        contents.remove(item);
        if (icon != null) icon.onItemsChanged();
        // A folder is two shortcuts or more: one left (its other a duplicate of one component) takes its place.
        if (icon != null && contents.size() == 1) Launcher.getLauncher(icon.getContext()).replaceFolderWithFinalItem(this);
    }
}
