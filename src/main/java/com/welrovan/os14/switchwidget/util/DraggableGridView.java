/*
 * Lays out switch tiles in a four-column grid and keeps items, the key list, index-aligned with
 * the child views. A long press on a tile records it as dragged and runs the shake task. A later
 * tap on a different tile swaps the two keys and views and then clears the drag, the animations
 * and the shaking flag. A tap with nothing dragged does nothing.
 */
package com.welrovan.os14.switchwidget.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.GridLayout;

import java.util.ArrayList;

import app.task.DispatchTask;
import drag.DragHolder;

/**
 * The grid of switch tiles in the switch-widget settings; in edit mode the tiles shake, and a
 * long-pressed tile can be dragged onto another to swap their places.
 */
public final class DraggableGridView extends GridLayout {

    /**
     * Static, so it only applies to grids constructed after it changes.
     */
    public static int sColumnCount = 4;
    public final ArrayList<String> items = new ArrayList<>();
    public boolean shaking;
    private View dragged;

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(sColumnCount);
    }

    /** A small endless wobble about the tile's centre. */
    public static RotateAnimation createShakeAnimation() {
        // Swings between -2 and +2 degrees about the centre, 100 ms per swing, reversing each
        // time.
        RotateAnimation animation = new RotateAnimation(-2f, 2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    public void onShakeStarted() {
        shaking = true;
    }

    /** Adds a tile for a switch key; a long press picks it up for a drag. */
    public void addItem(String key, View tile) {
        items.add(key);
        tile.setOnLongClickListener(v -> {
            dragged = v;
            // DispatchTask 12 sets every tile shaking.
            new DispatchTask(new DragHolder(this), 12).run();
            return true;
        });
        tile.setOnClickListener(v -> {
            if (dragged != null && dragged != v) {
                // Uses the views' current indexes, so earlier swaps are taken into account.
                swap(indexOfChild(dragged), indexOfChild(v));
            }
        });
        addView(tile);
    }

    /** Swaps two tiles and their keys, then stops the shaking. */
    public void swap(int from, int to) {
        String key = items.get(from);
        items.set(from, items.get(to));
        items.set(to, key);
        // Removing the higher index first keeps the lower index valid. Re-adding b at the lower
        // slot and then a at the higher one restores the order, e.g. swap(3, 1) removes child 3,
        // then child 1, inserts old 3 at 1 and old 1 at 3.
        View a = getChildAt(Math.min(from, to));
        View b = getChildAt(Math.max(from, to));
        removeView(b);
        removeView(a);
        addView(b, Math.min(from, to));
        addView(a, Math.max(from, to));
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        dragged = null;
        shaking = false;
    }
}
