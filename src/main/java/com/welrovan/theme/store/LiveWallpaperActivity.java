/*
 * Shows two pages in a pager: every live wallpaper with its categories, and the saved ones read
 * from the app's files folder. onCreate reads the stored sort choice into the static currentSort,
 * builds both CategoryView pages, lists the saved items at once through reload, then starts
 * LiveWallpaperLoader, whose DispatchHolder 6 callback shows the store list. Saved state is
 * rebuilt from disk each time: loadSavedItems names the folders, markSavedItems points matching
 * items at their thumbnails, and sortItems orders a list by currentSort. onRestart repeats the
 * marking so that a wallpaper saved elsewhere shows on return.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.welrovan.os14.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks.PickerCallbacks;
import app.ui.dispatch.DispatchHolder;
import binding.LiveWallpaperTabActivityBinding;
import livewallpaper.CategoryView;
import loader.LiveWallpaperLoader;

/**
 * The live wallpaper store: all live wallpapers (tab 0: the store's, by category) and the saved ones
 * (tab 1). A saved live wallpaper is a folder under files/wallpaper/<name>/ holding its thumbnail.
 */
public final class LiveWallpaperActivity extends AppCompatActivity implements pages.PagerHost {
    /** 0 as loaded, 1 by name, 2 the loaded order reversed ("live_wallpaper_sort"). */
    public static int currentSort;
    public LiveWallpaperTabActivityBinding binding;

    @Override
    public LiveWallpaperTabActivityBinding getBinding() {
        return binding;
    }
    /**
     * Kept in loaded order, and reload sorts a copy of it instead. The copy holds the same
     * WallpaperItem objects, so marking these in onRestart also marks what was handed to
     * categoryView.
     */
    public final ArrayList<Object> wallpaperItems = new ArrayList<>();
    public final ArrayList<Object> categoryItems = new ArrayList<>();
    public CategoryView categoryView;
    public CategoryView savedView;

    /** The names of the saved live wallpapers. */
    public static ArrayList<String> loadSavedItems(Context context) {
        ArrayList<String> saved = new ArrayList<>();
        // listFiles gives null when the wallpaper folder is missing or unreadable, hence the null
        // check; the filter skips plain files.
        File[] dirs = new File(context.getFilesDir(), "wallpaper").listFiles(File::isDirectory);
        if (dirs != null) {
            for (File dir : dirs) {
                saved.add(dir.getName());
            }
        }
        // Natural String order is case-sensitive: "Zebra" sorts before "apple", unlike sort mode
        // 1.
        Collections.sort(saved);
        return saved;
    }

    /** Gives each saved item its thumbnail; the lists show those as saved. */
    public static void markSavedItems(Context context, List items, List<String> saved) {
        // Each element must be a WallpaperItem or the cast throws. saved.contains scans the whole
        // list for every item, so the cost grows with items times saved names. Items that are not
        // saved keep whatever thumbnailPath they had.
        for (Object o : items) {
            WallpaperItem item = (WallpaperItem) o;
            if (saved.contains(item.name)) {
                // For an item named aurora the path is <files>/wallpaper/aurora/thumbnail.png;
                // whether that file exists is not checked.
                item.thumbnailPath = new File(new File(context.getFilesDir(), "wallpaper/" + item.name), "thumbnail.png").getPath();
            }
        }
    }

    /** The row of the sort dialog to check: the sorts are listed in their own order. */
    public static int getSelectedIndex(LiveWallpaperActivity activity) {
        return currentSort;
    }

    /**
     * Stores sort in the static currentSort as a side effect, then orders the list in place. Mode
     * 1 sorts by name ignoring case, and the sort is stable, so equal names keep their order. Mode
     * 2 reverses whatever order the list had, and 0 or any other value leaves it as it is.
     * Example: [b, C, a] becomes [a, b, C] with 1 and [a, C, b] with 2.
     */
    public static void sortItems(List items, int sort) {
        currentSort = sort;
        if (sort == 1) {
            Collections.sort((List<Object>) items, (a, b) -> ((WallpaperItem) a).name.compareToIgnoreCase(((WallpaperItem) b).name));
        } else if (sort == 2) {
            Collections.reverse(items);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.live_wallpaper_tab_activity, null);
        setContentView(root);
        binding = new LiveWallpaperTabActivityBinding(root, null);
        // The sort dialog (ClickDispatcher 7).
        root.findViewById(R.id.sort_button).setOnClickListener(new app.click.ClickDispatcher(this, 7));
        // The live effects' search, over the lists shown here.
        root.findViewById(R.id.search_button).setOnClickListener(view -> startActivity(new Intent(this, SearchActivity.class)));
        // Read before reload runs so the first listing already uses the stored choice; the value
        // is 0 when none was ever stored.
        currentSort = getSharedPreferences("store_pref_file", 0).getInt("live_wallpaper_sort", 0);
        categoryView = new CategoryView(this);
        savedView = new CategoryView(this);
        List<View> pages = java.util.Arrays.asList(categoryView, savedView);
        // Each page position has its own view type, so onCreateViewHolder wraps the one prebuilt
        // CategoryView for that position. onBindViewHolder has nothing to do because the pages are
        // filled through setData.
        binding.viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = pages.get(viewType);
                // -1 is MATCH_PARENT in both directions, so each page fills the pager.
                page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(page) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public int getItemCount() {
                return pages.size();
            }
        });
        binding.tabBar.addTab(getString(R.string.themestore_live_wallpapers), view -> selectTab(0));
        binding.tabBar.addTab(getString(R.string.themestore_mine), new PickerCallbacks(this, 9));
        // An absent "tab" extra opens the first page.
        selectTab(getIntent().getIntExtra("tab", 0));
        // Runs while wallpaperItems is still empty, so the saved ones are listed before the store
        // list arrives.
        reload();
        // All of them: the store's live wallpapers with their categories (DispatchHolder 6 shows them).
        new LiveWallpaperLoader(this, new DispatchHolder(this, 6)).load();
    }

    public void selectTab(int index) {
        // The pager and the tab bar are moved together so that the highlighted tab matches the
        // page.
        binding.viewPager.setCurrentItem(index);
        binding.tabBar.selectTab(index);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A preview opened from here may have saved one: the shown list marks it (in its order) and
        // Mine lists it.
        markSavedItems(this, wallpaperItems, loadSavedItems(this));
        categoryView.getAdapter().notifyDataSetChanged();
        // Rebuilt from disk, since the saved list is made of fresh WallpaperItem objects each
        // time.
        savedView.setData(savedItems(), new ArrayList<>());
    }

    /** The saved live wallpapers in the chosen order. */
    private ArrayList<Object> savedItems() {
        // Names come sorted from loadSavedItems, so sort 0 shows them alphabetically and sort 2
        // reverses that. The folder is listed twice, once for the names and once for the marking,
        // which gives every item its thumbnail path.
        ArrayList<Object> saved = new ArrayList<>();
        for (String name : loadSavedItems(this)) {
            saved.add(new WallpaperItem(name));
        }
        markSavedItems(this, saved, loadSavedItems(this));
        sortItems(saved, currentSort);
        return saved;
    }

    /** Lists the saved live wallpapers in the chosen order. */
    public void reload() {
        ArrayList<Object> saved = savedItems();
        if (wallpaperItems.isEmpty()) {
            // Until a store list comes, all are the saved ones: the list callback (DispatchHolder 6)
            // shows them and hands them to the search.
            new DispatchHolder(this, 6).updateLists(saved, new ArrayList<>());
        } else {
            // A copy is sorted: wallpaperItems keep the loaded order that the next pick starts from.
            ArrayList<Object> sorted = new ArrayList<>(wallpaperItems);
            // With currentSort 2 and a loaded order of [x, y, z], the shown copy is [z, y, x]
            // while wallpaperItems stays [x, y, z], so switching to 0 brings back the loaded
            // order.
            sortItems(sorted, currentSort);
            categoryView.setData(sorted, categoryItems);
        }
        savedView.setData(saved, new ArrayList<>());
    }
}
