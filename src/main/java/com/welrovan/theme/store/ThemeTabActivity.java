package com.welrovan.theme.store;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.widget.GridView;

import com.welrovan.os14.launcher.R;

import app.callbacks.PickerCallbacks;
import app.click.ActionClickListener2;
import app.click.ActionClickListener3;
import app.themestore.ui.ThemeListAdapter;

/**
 * The store's theme tab: the featured list (tab 0: the store's themes as it lists them, a tap
 * previews one, the trailing cell opens tab 1; its tab's ripple through PickerCallbacks 11) and the
 * latest-themes page (tab 1, its tab's ripple through MultiTypeCallback 6), with the search
 * (ActionClickListener2 6) and sort (ActionClickListener3 4) buttons.
 */
public final class ThemeTabActivity extends StoreTabActivity {
    public static boolean isRunning;
    public static boolean themeApplied;
    public GridView featuredList;
    public ThemeListAdapter featuredAdapter;
    public ThemeLatestView latestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        featuredList = new GridView(this);
        featuredList.setNumColumns(getResources().getInteger(R.integer.theme_grid_span_count));
        latestView = new ThemeLatestView(this);
        featuredAdapter = new ThemeListAdapter(this, latestView.loadedThemes);
        featuredList.setAdapter(featuredAdapter);
        // The latest page's adapter changes once the store's list has come.
        latestView.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                featuredAdapter.notifyDataSetChanged();
            }
        });
        addAction(R.string.themestore_search, new ActionClickListener2(this, 6));
        addAction(R.string.sort_items, new ActionClickListener3(this, 4));
        addPage(getString(R.string.themestore_featured), featuredList, new PickerCallbacks(this, 11));
        addPage(getString(R.string.themestore_new), latestView, new app.launcher.callbacks.MultiTypeCallback(this, 6));
        selectTab(getIntent().getIntExtra("tab", 0));
        latestView.reload();
        latestView.load();
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }
}
