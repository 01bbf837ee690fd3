package com.welrovan.theme.store;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.WpaperConfigService;

/** The store's wallpaper tab: the featured grid (tab 0) and the latest grid (tab 1). */
public final class WallpaperTabActivity extends StoreTabActivity {
    /** The page last shown, read when the 3D wallpaper screen is opened from here. */
    public static int currentPage;
    public RecyclerView featuredGrid;
    public RecyclerView latestGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int span = getResources().getInteger(R.integer.wallpaper_grid_span_count);
        featuredGrid = new RecyclerView(this);
        featuredGrid.setLayoutManager(new GridLayoutManager(this, span));
        latestGrid = new RecyclerView(this);
        latestGrid.setLayoutManager(new GridLayoutManager(this, span));
        addPage(getString(R.string.themestore_featured), featuredGrid);
        addPage(getString(R.string.themestore_new), latestGrid);
        selectTab(getIntent().getIntExtra("tab", 0));
        // The search screen opened from here reads the labels fetched now.
        new Thread(() -> WpaperConfigService.load(this)).start();
    }

    @Override
    public void selectTab(int index) {
        currentPage = index;
        super.selectTab(index);
    }
}
