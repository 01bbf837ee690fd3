/*
 * Builds the theme tab on top of StoreTabActivity: a featured grid, a ThemeLatestView page, three
 * action buttons and a scrolling row of category labels. The featured adapter reads the latest
 * view's loadedThemes list directly. A DataSetObserver on the latest view's adapter refreshes the
 * featured grid and builds the labels the first time it fires. onCreate calls reload before load,
 * so the saved sort is in place before the background fetch returns. isRunning is true from
 * onCreate until onDestroy.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import app.callbacks.PickerCallbacks;
import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import app.themestore.ui.ThemeListAdapter;

/**
 * The store's theme tab: the featured list (tab 0: the store's themes as it lists them, a tap
 * previews one, the trailing cell opens tab 1; its tab's ripple through PickerCallbacks 11) and the
 * latest-themes page (tab 1, its tab's ripple through MultiTypeCallback 6), with the search
 * (ActionClickListener2 6), sort (ActionClickListener3 4) and filter (NewThemeTabActivity) buttons, and
 * the store's labels, each opening its category (ThemeEachCategoryActivity).
 */
public final class ThemeTabActivity extends StoreTabActivity {
    public static boolean isRunning;
    public static boolean themeApplied;
    public GridView featuredList;
    public ThemeListAdapter featuredAdapter;
    public ThemeLatestView latestView;
    /** The store's labels, each opening its category. */
    public LinearLayout labelRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        featuredList = new GridView(this);
        featuredList.setNumColumns(getResources().getInteger(R.integer.theme_grid_span_count));
        latestView = new ThemeLatestView(this);
        // The same list object, not a copy, so the featured grid shows whatever the latest view
        // loaded, in the store's order.
        featuredAdapter = new ThemeListAdapter(this, latestView.loadedThemes);
        featuredList.setAdapter(featuredAdapter);
        // The latest page's adapter changes once the store's list has come.
        latestView.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                featuredAdapter.notifyDataSetChanged();
                // The guard builds the labels only once, so later reloads such as a sort change
                // skip it. If getLabels returns nothing on an early call, the row stays empty and
                // the next change tries again.
                if (labelRow.getChildCount() == 0) {
                    showLabels();
                }
            }
        });
        addAction(R.string.themestore_search, new ActionClickListener2(this, 6));
        addAction(R.string.sort_items, new ActionClickListener3(this, 4));
        addAction(R.string.themestore_filter, view -> startActivity(new Intent(this, NewThemeTabActivity.class)));
        labelRow = new LinearLayout(this);
        HorizontalScrollView labels = new HorizontalScrollView(this);
        labels.addView(labelRow);
        ((ViewGroup) header.getParent()).addView(labels, 1);
        addPage(getString(R.string.themestore_featured), featuredList, new PickerCallbacks(this, 11));
        addPage(getString(R.string.themestore_new), latestView, new app.launcher.callbacks.MultiTypeCallback(this, 6));
        // Falls back to tab 0 when the intent has no "tab" extra.
        selectTab(getIntent().getIntExtra("tab", 0));
        // This reload fires the observer above before any fetch, so labelRow must already exist
        // here; on a first creation the grid shows an empty list in the saved sort.
        latestView.reload();
        latestView.load();
    }

    /** The store's labels, fetched with its themes; a tap opens the themes of that category. */
    private void showLabels() {
        // The groups are read in this fixed order and all their labels go into one row.
        for (String group : new String[]{"Style", "Shape", "Color", "Life"}) {
            for (String label : ThemeConfigService.getLabels(group)) {
                TextView chip = new TextView(this);
                chip.setText(label);
                chip.setPadding(24, 12, 24, 12);
                // The padding is in raw pixels, but the minimum height is 48dp converted by
                // density: 48 × 2.75 = 132 px on a 2.75 screen.
                chip.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
                chip.setGravity(android.view.Gravity.CENTER_VERTICAL);
                // label is fresh on each pass, so each chip opens its own category.
                chip.setOnClickListener(view -> startActivity(new Intent(this, ThemeEachCategoryActivity.class)
                        .putExtra("category", label)));
                labelRow.addView(chip);
            }
        }
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }
}
