/*
 * Builds the wallpaper tab from two pages and two actions. A background thread then fetches the
 * store's label config and wallpaper list, and both grids are filled on the UI thread. The
 * featured grid gets the list in server order and the latest grid gets the same items reversed. A
 * receiver for the 3D action's broadcast is registered for the activity's lifetime and
 * unregistered in onDestroy. selectTab is overridden so the static currentPage always follows the
 * tab shown.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.GridView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.parallax.compat.ParallaxWallpaperActivity;
import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.config.WpaperConfigService;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.PickerCallbacks;
import app.themestore.ui.WallpaperGridAdapter;
import app.themestore.ui.WallpaperGridAdapter2;
import model.WallpaperData;

/**
 * The store's wallpaper tab: the featured grid (tab 0, its tab's ripple through PickerCallbacks'
 * default case) and the latest grid (tab 1, WallpaperGridAdapter2's cards with their likes; its tab's
 * ripple through MultiTypeCallback's default case), with the search and 3D actions.
 */
public final class WallpaperTabActivity extends StoreTabActivity {
    /** The page last shown, read when the 3D wallpaper screen is opened from here. */
    public static int currentPage;
    public RecyclerView featuredGrid;
    public GridView latestGrid;
    /**
     * Registered as not exported, so only broadcasts from this app reach it. It starts the
     * parallax screen from the receiving context.
     */
    private final BroadcastReceiver wallpaper3dReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(context, ParallaxWallpaperActivity.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featuredGrid = new RecyclerView(this);
        latestGrid = new GridView(this);
        latestGrid.setNumColumns(getResources().getInteger(R.integer.wallpaper_grid_span_count));
        // The order of the addPage calls sets the page indexes: featured is 0 and latest is 1,
        // which is what the "tab" extra below selects.
        addPage(getString(R.string.themestore_featured), featuredGrid, new PickerCallbacks(this, 12));
        addPage(getString(R.string.themestore_new), latestGrid, new app.launcher.callbacks.MultiTypeCallback(this, 7));
        addAction(R.string.themestore_search, new app.click.ActionClickListener2(this, 8));
        // The 3D action (ActionClickListener3 5) broadcasts open_wallpaper3d; heard here, it opens
        // the parallax wallpaper.
        addAction(R.string.themestore_3d, new app.click.ActionClickListener3(this, 5));
        ContextCompat.registerReceiver(this, wallpaper3dReceiver, new IntentFilter("open_wallpaper3d"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // The extra defaults to 0, so without it the featured page opens. Going through the
        // override also records currentPage.
        selectTab(getIntent().getIntExtra("tab", 0));
        // The search screen opened from here reads the labels fetched now.
        new Thread(() -> {
            // Both calls block on the network, so they run on this thread, and views are touched
            // only inside runOnUiThread. When the fetch fails, loadWallpapers returns an empty
            // list, so the grids get adapters over no items.
            WpaperConfigService.load(this);
            ArrayList<WallpaperData> wallpapers = WpaperConfigService.loadWallpapers(this);
            runOnUiThread(() -> {
                showWallpapers(featuredGrid, wallpapers);
                // The latest grid shows the store's list from its newest, last, entry.
                ArrayList<WallpaperData> latest = new ArrayList<>(wallpapers);
                Collections.reverse(latest);
                latestGrid.setAdapter(new WallpaperGridAdapter2(this, latest));
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaper3dReceiver);
    }

    /**
     * The adapter supplies its own layout manager and spacing decoration. onCreate calls this once
     * for the featured grid, so the decoration is added once.
     */
    private void showWallpapers(RecyclerView grid, ArrayList<WallpaperData> wallpapers) {
        WallpaperGridAdapter adapter = new WallpaperGridAdapter(this, wallpapers);
        grid.setLayoutManager(adapter.layoutManager);
        grid.addItemDecoration(adapter.spacing);
        grid.setAdapter(adapter);
    }

    @Override
    public void selectTab(int index) {
        // Stored before the base class switches pages. The field is static, so it is shared by
        // every instance of this activity.
        currentPage = index;
        super.selectTab(index);
    }
}
