/*
 * Shows the store's wallpapers and the saved ones in two fragments. It reads each saved folder's
 * item.json into the SortFragment's items before the fragments are committed. When the screen
 * comes back after another activity, it marks the newly saved items in the store list, rereads the
 * saved ones and sorts them again. The current sort lives in LiveWallpaperActivity.currentSort,
 * which starts from the "live_wallpaper_sort" preference. The Sort button opens a dialog whose
 * choice reaches the saved fragment through SortItemClickListener.
 */
package com.liveeffectlib.wallpaper;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.os14.launcher.R;
import com.welrovan.theme.store.LiveWallpaperActivity;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

import app.click.ActionClickListener3;
import app.themestore.ui.ThemeOptionAdapter;
import livewallpaper.SortFragment;
import livewallpaper.WallpaperListFragment;
import theme.store.dialogs.SortItemClickListener;

/**
 * The live wallpapers: all of the store's (WallpaperListFragment) over those saved on this device
 * (files/wallpaper/<name>/item.json) in the order Sort picks (SortFragment); a tap previews one.
 */
public final class WallpaperListActivity extends AppCompatActivity {
    public SortFragment savedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_effect_wallpaper_list);
        findViewById(R.id.wallpaper_list_back).setOnClickListener(new ActionClickListener3(this, 10));
        findViewById(R.id.wallpaper_list_sort).setOnClickListener(view -> showSortDialog());
        // The static currentSort is shared with LiveWallpaperActivity, and onRestart and the sort
        // dialog read it from there.
        LiveWallpaperActivity.currentSort = getSharedPreferences("store_pref_file", 0).getInt("live_wallpaper_sort", 0);
        savedFragment = new SortFragment();
        // Items are filled before the fragment is attached, so its first display already lists
        // them.
        readSavedItems();
        // commitNow attaches both fragments at once, so the findFragmentById in onRestart finds
        // the store list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.all_wallpapers, new WallpaperListFragment())
                .replace(R.id.saved_wallpapers, savedFragment).commitNow();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A preview opened from here may have saved one: the store's list marks it and the saved list shows it.
        WallpaperListFragment all = (WallpaperListFragment) getSupportFragmentManager().findFragmentById(R.id.all_wallpapers);
        // Saved items come from LiveWallpaperActivity.loadSavedItems, and the store list marks its
        // matching entries with them.
        WallpaperListFragment.markSavedItems(all, all.wallpaperItems, LiveWallpaperActivity.loadSavedItems(this));
        // Only the store list's category view is told to refresh here.
        all.categoryView.getAdapter().notifyDataSetChanged();
        readSavedItems();
        // The reread list is in folder order, so it is sorted again by the current sort.
        SortFragment.applySort(savedFragment, savedFragment.items, LiveWallpaperActivity.currentSort);
    }

    /** The saved ones, from their folders' item.json. */
    private void readSavedItems() {
        // Clearing first keeps a reread from adding every saved wallpaper a second time.
        savedFragment.items.clear();
        File[] folders = new File(getFilesDir(), "wallpaper").listFiles();
        // listFiles gives null when the wallpaper folder does not exist, which leaves the list
        // empty.
        if (folders != null) {
            for (File folder : folders) {
                try {
                    JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(folder, "item.json").toPath())));
                    WallpaperItem item = new WallpaperItem(json.getString("name"));
                    // Only the name and thumbnail are read; category stays null for saved items.
                    item.thumbnailPath = json.optString("thumbnailPath", null);
                    savedFragment.items.add(item);
                } catch (Exception e) {
                    // A folder without a readable item is skipped.
                }
            }
        }
    }

    /** The saved ones' sort (SortItemClickListener 2), its rows as the store's sort dialog lists them. */
    private void showSortDialog() {
        // Each sort id is placed at its row's index in live_sort_items, so row i means sort i.
        int[] sorts = {0, 1, 2};
        ListView rows = new ListView(this);
        rows.setAdapter(new ThemeOptionAdapter(this, sorts, LiveWallpaperActivity.currentSort,
                getResources().getStringArray(R.array.live_sort_items)));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.sort_items).setView(rows).show();
        // The listener is given the dialog it needs, which is why it is attached after show.
        rows.setOnItemClickListener(new SortItemClickListener(sorts, savedFragment, dialog));
    }
}
