package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;

/** The store's theme tab: the featured list (tab 0) and the latest-themes page (tab 1). */
public final class ThemeTabActivity extends StoreTabActivity {
    public static boolean isRunning;
    public static boolean themeApplied;
    public RecyclerView featuredList;
    public ThemeLatestView latestView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRunning = true;
        featuredList = new RecyclerView(this);
        featuredList.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.theme_grid_span_count)));
        latestView = new ThemeLatestView(this);
        addPage(getString(R.string.themestore_featured), featuredList);
        addPage(getString(R.string.themestore_new), latestView);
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
