/*
 * Shows every loaded app as a BubbleTextView in a DraggableGridViewPager, above a row of Cancel
 * and Save buttons. The pager's child order and the apps list are kept in step by the rearrange
 * listener. After every move, both pending lists are rebuilt over the whole order: each app's
 * flattened component with its new position goes to updateApps when the stored sort indexes
 * already have that component, or to insertApps otherwise.
 */
package com.welrovan.os14.draggablegridviewpager;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrovan.os14.launcher.BubbleTextView;
import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.ShortcutInfo;
import com.welrovan.os14.launcher.data.DrawerResortManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.click.ActionClickListener2;
import app.click.ActionClickListener3;

/**
 * The drawer's own order: the apps in pages, moved by long press and drag; save keeps the order
 * and makes it the drawer's sort.
 */
public final class DraggableGridViewPagerTestActivity extends Activity {
    public DrawerResortManager resortManager;
    // Places to add and to change at the next save.
    public final ArrayList<DrawerResortManager.SortApps> insertApps = new ArrayList<>();
    public final ArrayList<DrawerResortManager.SortApps> updateApps = new ArrayList<>();
    private ArrayList<ShortcutInfo> apps;
    /**
     * Stored sort indexes by component, read once in onCreate; only key presence is used here.
     */
    private HashMap<String, Integer> stored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherModel model = new LauncherModel(this);
        apps = model.loadAllApps(this);
        stored = DrawerResortManager.getInstance(this).getSortIndexes();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        DraggableGridViewPager pager = new DraggableGridViewPager(this, null);
        for (ShortcutInfo app : apps) {
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromShortcutInfo(app, model.mIconCache);
            pager.addView(icon);
        }
        pager.rearrangeListener = (oldIndex, newIndex) -> {
            // Same remove-then-add as the pager, so apps.get(i) is always the app of child i.
            apps.add(newIndex, apps.remove(oldIndex));
            // Cleared and refilled each time, so after any move the lists hold every app's
            // position, not just the moved one.
            insertApps.clear();
            updateApps.clear();
            for (int i = 0; i < apps.size(); i++) {
                String component = apps.get(i).intent.getComponent().flattenToString();
                (stored.containsKey(component) ? updateApps : insertApps).add(new DrawerResortManager.SortApps(component, i));
            }
        };
        // -1 is MATCH_PARENT; height 0 with weight 1 gives the pager all the space left above the
        // buttons.
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(R.string.no);
        cancel.setOnClickListener(new ActionClickListener2(this, 2));
        Button save = new Button(this);
        save.setId(R.id.save_drawer_sort);
        save.setText(R.string.lock_pattern_save);
        // Saves the new order and makes it the drawer's sort.
        save.setOnClickListener(new ActionClickListener3(this, 1));
        // Width 0 with equal weights splits the row in half; -2 is WRAP_CONTENT height.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1f));
        buttons.addView(save, new LinearLayout.LayoutParams(0, -2, 1f));
        root.addView(buttons);
        setContentView(root);
    }
}
