/*
 * Sorts ItemInfo by id, highest first. Long.compare gives the order without subtracting two longs,
 * which could overflow.
 */
package com.welrovan.os14.launcher;

import java.util.Comparator;

/**
 * Orders a component's shortcuts newest first, so that the last one is the first placed: that one is kept.
 */
public final class ItemIdDescendingComparator implements Comparator<ItemInfo> {
    private final int kind;

    public ItemIdDescendingComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(ItemInfo a, ItemInfo b) {
        return Long.compare(b.id, a.id);
    }
}
