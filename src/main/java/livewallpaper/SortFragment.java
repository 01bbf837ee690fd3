/*
 * Shows items in a CategoryView, ordered by LiveWallpaperActivity.sortItems and without category
 * headings. onCreateView builds the view and applies the current sort, and applySort can be called
 * again with another sort.
 */
package livewallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.theme.store.LiveWallpaperActivity;

import java.util.ArrayList;
import java.util.List;

/** The live wallpapers in the order picked in its sort dialog ("live_wallpaper_sort"). */
public final class SortFragment extends Fragment {
    public final ArrayList<Object> items = new ArrayList<>();
    public CategoryView categoryView;

    /** Puts items in the sort's order and shows them. */
    public static void applySort(SortFragment fragment, List items, int sort) {
        // A copy is sorted: items keep the loaded order that the next pick starts from.
        ArrayList<Object> sorted = new ArrayList<>(items);
        LiveWallpaperActivity.sortItems(sorted, sort);
        // Before onCreateView there is no CategoryView, so the sorted copy is dropped;
        // onCreateView sorts again from items.
        if (fragment.categoryView != null) {
            // An empty category list places every item in the uncategorised block, in sorted
            // order.
            fragment.categoryView.setData(sorted, new ArrayList<>());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        categoryView = new CategoryView(inflater.getContext());
        applySort(this, items, LiveWallpaperActivity.currentSort);
        return categoryView;
    }
}
