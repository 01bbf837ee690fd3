/*
 * Builds its whole page in code when the view is created and starts a refresh; the wallpapers
 * list, the loaded flag and the long-press selection are shared by the grid, the set button and
 * the apply path. Each tile decodes its thumbnail on WallpaperAsset's executor and posts it back
 * only if the tile still shows the same wallpaper. Setting a static wallpaper decodes the asset's
 * dimensions first, then applies through WallpaperApplyCallback and, on success, closes the picker
 * with RESULT_OK. The package listener is assigned elsewhere but undone in onDestroy.
 */
package category;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.model.LiveWallpaperInfo;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.module.WallpaperActionHandler;
import com.android.wallpaper.module.WallpaperApplyCallback;
import com.android.wallpaper.module.WallpaperSetCallback;
import com.android.wallpaper.module.WallpaperSetter;
import com.welrovan.os14.launcher.hide.HideClickListener;
import com.welrovan.os14.launcher.PermissionHelper;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.PickerCallbacks;
import app.iconpicker.PreviewRequest;
import app.wallpaper.recommend.CollectionWallpaperSource;
import asset.WallpaperAsset;
import iconpicker.ActionListener;

/**
 * The wallpaper picker's category page (argument category_collection_id): the category's
 * wallpapers as a grid of thumbnails under a progress bar until they are loaded (PickerCallbacks
 * onRefresh, MultiTypeCallback.onWallpapersLoaded), reloaded when a live wallpaper app changes; a
 * tap opens the preview, a long press selects the wallpaper to set from here. Its confirm dialog's positive button (PermissionDialogListener 2) asks for the photo
 * permission that the gallery source's newest-photo thumbnail needs.
 */
public final class CategoryFragment extends Fragment implements ActionListener {
    /** The tile picked by a long press; the set button (HideClickListener 11) sets it. */
    public WallpaperInfo selectedWallpaper;
    /**
     * One setter for the page's whole lifetime, passed into every apply started from
     * onDestinationSelected.
     */
    public final WallpaperSetter helper = new WallpaperSetter();
    public Button setButton;
    /**
     * Backing list of the grid; the adapter reads it by position and never copies it.
     */
    public final List<WallpaperInfo> wallpapers = new ArrayList<>();
    /**
     * Whether the wallpapers have arrived; onCreateView reads it so a rebuilt view does not show
     * the progress bar again.
     */
    public boolean loaded;
    public ContentLoadingProgressBar progressBar;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * Created in onCreate; getCategory on it finds a source by id.
     */
    public CategoryProvider categoryProvider;
    public CollectionWallpaperSource category;
    /** Tells this page of live wallpaper apps coming and going (f 15), once it shows live wallpapers. */
    public WallpaperActionHandler packageStatusNotifier;
    public androidx.window.embedding.f packageStatusListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the provider queries the package manager for wallpaper apps and installed live
        // wallpapers, once per fragment instance rather than once per view.
        categoryProvider = new CategoryProvider(requireContext());
        packageStatusNotifier = new WallpaperActionHandler(requireContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is built in code, not inflated: a FrameLayout stacking the grid, then the
        // centred progress bar, then the bottom set button, later children drawn on top.
        FrameLayout root = new FrameLayout(requireContext());
        recyclerView = new RecyclerView(requireContext());
        // Three columns only until updateLayout, called below, recomputes the count from the
        // screen width.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        adapter = new TileAdapter();
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView);
        progressBar = new ContentLoadingProgressBar(requireContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // When loaded is already true, for example after the view was destroyed and recreated
        // while the fragment lived on, the bar is hidden straight away.
        if (loaded) {
            progressBar.hide();
        }
        setButton = new Button(requireContext());
        setButton.setText(R.string.set_wallpaper);
        // Hidden until a long press picks a tile; nothing in this class hides it again.
        setButton.setVisibility(View.GONE);
        setButton.setOnClickListener(new HideClickListener(this, 11));
        root.addView(setButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        updateLayout();
        // Called last, after every view field is assigned, so a refresh starts each time the view
        // is created.
        new PickerCallbacks(this, 22).onRefresh();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener stays null until something assigns it; its registration is undone when the
        // fragment is destroyed, not when only its view is.
        if (packageStatusListener != null) {
            packageStatusNotifier.unregisterCallback2(packageStatusListener);
        }
    }

    /** The picker that hosts this page. */
    public FragmentActivity getPickerActivity() {
        // Null while the fragment is not attached, as getActivity returns.
        return getActivity();
    }

    public void setTitle(String title) {
        // requireActivity throws IllegalStateException when this is called while the fragment is
        // detached.
        requireActivity().setTitle(title);
    }

    /** As many tile columns as fit the page's width, at least one. */
    public void updateLayout() {
        // Before onCreateView has made the grid there is nothing to resize.
        if (recyclerView == null) {
            return;
        }
        int tileSize = getResources().getDimensionPixelSize(R.dimen.wallpaper_tile_size);
        // Example: with a 1080 px wide screen and a 300 px tile size, 1080 / 300 gives 3 columns;
        // a screen narrower than one tile gives 0, which max raises to 1.
        int width = getResources().getDisplayMetrics().widthPixels;
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(Math.max(1, width / tileSize));
    }

    public void onPositiveClick() {
        // From API 33 (TIRAMISU) image reads need READ_MEDIA_IMAGES; older releases use
        // READ_EXTERNAL_STORAGE instead.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        PermissionHelper.requestPermissions(requireActivity(), new String[]{permission});
    }

    /** Live wallpapers go to the system's chooser (no app may set one itself); others are centre-cropped and set. */
    @Override
    public void onDestinationSelected(int destination) {
        WallpaperInfo wallpaper = selectedWallpaper;
        if (wallpaper instanceof LiveWallpaperInfo) {
            // The early return skips the asset path entirely, so destination has no effect for a
            // live wallpaper.
            startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ((LiveWallpaperInfo) wallpaper).info.getComponent()));
            return;
        }
        WallpaperAsset asset = wallpaper.getAsset(requireContext());
        // The asset's raw size is decoded before anything is applied; the work continues in
        // WallpaperApplyCallback, which carries the setter, the asset, the chosen destination and
        // the result callback.
        asset.decodeRawDimensions(requireActivity(), new WallpaperApplyCallback(helper, requireActivity(), wallpaper, asset,
                destination, new WallpaperSetCallback() {
                    @Override
                    public void onSuccess() {
                        // RESULT_OK tells whoever started the picker that a wallpaper was set, and
                        // finish closes the whole picker, not just this page.
                        requireActivity().setResult(Activity.RESULT_OK);
                        requireActivity().finish();
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure the page stays open and selectedWallpaper is unchanged, so
                        // the still-visible set button can be tapped again.
                        Toast.makeText(requireContext(), R.string.set_wallpaper_error_message, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    public void onDialogClosed(boolean allow) {
    }

    /** One square tile a wallpaper, its thumbnail decoded off the main thread. */
    private final class TileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView tile = new ImageView(parent.getContext());
            int size = parent.getResources().getDimensionPixelSize(R.dimen.wallpaper_tile_size);
            // Height comes from wallpaper_tile_size and width from the column; with the 1080 px
            // and 300 px example of updateLayout, each tile is 360 px wide and 300 px tall.
            tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView tile = (ImageView) holder.itemView;
            WallpaperInfo wallpaper = wallpapers.get(position);
            // Clears the image first, since a recycled holder would otherwise show the previous
            // wallpaper until the new decode arrives.
            tile.setImageDrawable(null);
            // The tag records which wallpaper the tile now shows; the posted result below compares
            // against it by identity.
            tile.setTag(wallpaper);
            // Both listeners are replaced on every bind so they close over this position's
            // wallpaper, not that of a recycled row.
            tile.setOnClickListener(v -> wallpaper.showPreview(requireActivity(), new PreviewRequest(), 0));
            tile.setOnLongClickListener(v -> {
                selectedWallpaper = wallpaper;
                setButton.setVisibility(View.VISIBLE);
                return true;
            });
            // The application context goes to the asset and the background decode, so that work
            // holds no reference to the activity.
            WallpaperAsset asset = wallpaper.getAsset(tile.getContext().getApplicationContext());
            // One decode task per bind; fast scrolling queues a decode for every tile bound,
            // including tiles already rebound by the time it runs.
            WallpaperAsset.decodeExecutor.execute(() -> {
                Bitmap bitmap = asset.loadBitmap(tile.getContext().getApplicationContext());
                // An ImageView may only be changed on the main thread, so the decoded bitmap is
                // posted back to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The tile may have been rebound to another wallpaper meanwhile.
                    if (tile.getTag() == wallpaper) {
                        tile.setImageBitmap(bitmap);
                    }
                });
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the wallpapers list directly, so whoever changes that list must
            // notify the adapter for the grid to update.
            return wallpapers.size();
        }
    }
}
