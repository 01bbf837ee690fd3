/*
 * Shows a tile grid, a multiple-choice list of every switch key and an OK button, all seeded from
 * the keys the widget already saved. Each list tap re-syncs the grid with the ticks and enables OK
 * only when exactly four are ticked. save syncs once more, stores the grid's order as a
 * comma-joined string under switches_ plus the id, and broadcasts the update within this package.
 */
package com.welrovan.os14.switchwidget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.welrovan.os14.switchwidget.util.DraggableGridView;

import util.ToastUtil;

/**
 * Chooses the four switches of one switch widget ("WidgetId"): the ticked ones show as tiles in the
 * widget's order, which a long press and a tap on another tile swap; OK saves them in that order, once
 * exactly four are ticked, and tells the widget to rebuild its buttons.
 */
public final class SettingSwitchActivity extends Activity {
    public static final String ACTION_UPDATE = "com.welrovan.os14..switchwidget.ACTION_SWITCH_WIDGET_UPDATE";
    /**
     * Read from the "WidgetId" extra, 0 when absent; it keys both loading and saving, so each
     * widget keeps its own list.
     */
    private int widgetId;
    private ListView list;
    private Button ok;
    private DraggableGridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetId = getIntent().getIntExtra("WidgetId", 0);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // With an id the ticks not yet saved are kept over a rotation.
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, ToastUtil.SWITCH_KEYS));
        // The saved keys in the widget's order; the tiles follow this order, while the list always
        // stays in SWITCH_KEYS order.
        ArrayList<String> current = ToastUtil.loadSwitchKeys(this, widgetId);
        for (int i = 0; i < ToastUtil.SWITCH_KEYS.length; i++) {
            list.setItemChecked(i, current.contains(ToastUtil.SWITCH_KEYS[i]));
        }
        grid = new DraggableGridView(this, null);
        for (String key : current) {
            grid.addItem(key, tile(key));
        }
        ok = new Button(this);
        ok.setText(android.R.string.ok);
        list.setOnItemClickListener((parent, view, position, id) -> {
            syncGrid();
            // The checked count is recomputed from the list on every tap, e.g. ticking a fifth key
            // disables OK.
            ok.setEnabled(checkedKeys().size() == 4);
        });
        ok.setOnClickListener(v -> save());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(ok);
        setContentView(root);
    }

    private ArrayList<String> checkedKeys() {
        ArrayList<String> keys = new ArrayList<>();
        // The array is keyed by position and can hold false entries for unticked rows, so each
        // position is looked up rather than the entries counted.
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < ToastUtil.SWITCH_KEYS.length; i++) {
            if (checked.get(i)) keys.add(ToastUtil.SWITCH_KEYS[i]);
        }
        return keys;
    }

    private TextView tile(String key) {
        TextView tile = new TextView(this);
        tile.setText(key);
        tile.setPadding(24, 24, 24, 24);
        return tile;
    }

    /** Unticked switches leave the tiles, newly ticked ones join at the end. */
    private void syncGrid() {
        ArrayList<String> checked = checkedKeys();
        // Walks backwards so a removal at i does not shift the indexes still to visit; items and
        // grid children share indexes, so both drop the same entry.
        for (int i = grid.items.size() - 1; i >= 0; i--) {
            if (!checked.contains(grid.items.get(i))) {
                grid.items.remove(i);
                grid.removeViewAt(i);
            }
        }
        // Newly ticked keys are appended in SWITCH_KEYS order after the tiles already placed.
        for (String key : checked) {
            if (!grid.items.contains(key)) grid.addItem(key, tile(key));
        }
    }

    private void save() {
        syncGrid();
        // With tiles a, b, c, d for widget 7, this stores "switches_7" as "a,b,c,d".
        getSharedPreferences("switch_widget", MODE_PRIVATE).edit()
                .putString("switches_" + widgetId, String.join(",", grid.items)).apply();
        // setPackage limits delivery to receivers in this app.
        sendBroadcast(new Intent(ACTION_UPDATE).setPackage(getPackageName()));
        finish();
    }
}
