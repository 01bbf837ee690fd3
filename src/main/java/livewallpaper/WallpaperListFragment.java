/*
 * Shows the live wallpaper lists in a CategoryView. Each time its view is created, it starts a
 * LiveWallpaperLoader whose callback is a DispatchHolder over this fragment.
 */
package livewallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welrovan.theme.store.LiveWallpaperActivity;

import app.ui.dispatch.DispatchHolder;
import loader.LiveWallpaperLoader;

import java.util.ArrayList;
import java.util.List;

/** The store's live wallpapers with their categories (WallpaperListActivity's list), shown in a CategoryView. */
public final class WallpaperListFragment extends Fragment {
    public final ArrayList<Object> wallpaperItems = new ArrayList<>();
    public final ArrayList<Object> categoryItems = new ArrayList<>();
    public CategoryView categoryView;

    /**
     * A static bridge to LiveWallpaperActivity.markSavedItems. requireContext throws
     * IllegalStateException when the fragment is not attached.
     */
    public static void markSavedItems(WallpaperListFragment fragment, List items, List<String> saved) {
        LiveWallpaperActivity.markSavedItems(fragment.requireContext(), items, saved);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        categoryView = new CategoryView(inflater.getContext());
        // The view first shows whatever the two lists already hold, which is empty on a first
        // creation, before the loader answers.
        categoryView.setData(wallpaperItems, categoryItems);
        // The store's live wallpapers with their categories, through DispatchHolder's list callback.
        new LiveWallpaperLoader(inflater.getContext(), new DispatchHolder(this, 0)).load();
        return categoryView;
    }
}
