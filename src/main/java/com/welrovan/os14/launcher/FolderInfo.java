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
    }
}
