/*
 * Builds the horizontal strip of recommended wallpaper cards in the picker. createView inflates
 * the section and wires a WallpaperCardAdapter and a spacing decoration. It fills imageUris and
 * imageResIds from the static caches when those hold entries, or otherwise from three bundled
 * drawables. A null URI is then appended for an extra card, so the adapter has one more item than
 * there are image URIs. ThumbnailColorCallback and the card adapter read the colour view models,
 * section controller and lists through this object's fields.
 */
package app.wallpaper.recommend;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.model.WallpaperSectionController;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;

import java.util.ArrayList;

import util.SuccessCallback;

public final class RecommendSection implements PickerSection {
    /**
     * Shared by all instances. When it is non-empty, createView parses these strings into
     * imageUris instead of using the bundled images.
     */
    public static final ArrayList cachedUris = new ArrayList();
    /**
     * Copied into imageResIds next to cachedUris. Cards look up ids by position, so its order
     * lines up with cachedUris.
     */
    public static final ArrayList cachedResIds = new ArrayList();
    /**
     * Drawable ids drawn on the cards by position; positions past its end get no image.
     */
    public final ArrayList imageResIds;
    /**
     * One URI per card plus a trailing null; its size is the adapter's item count.
     */
    public final ArrayList imageUris;
    /**
     * ThumbnailColorCallback calls this on a successful load, so it must be set before that
     * happens.
     */
    public SuccessCallback successCallback;
    public final Activity activity;
    public final LifecycleOwner lifecycleOwner;
    public final ColorViewModel applyViewModel;
    public final WallpaperColorViewModel colorViewModel;
    public final Context context;
    public WallpaperCardAdapter adapter;
    public RecyclerView recyclerView;
    public final SectionNavigator sectionHost;
    public final WallpaperSectionController sectionController;
    public WallpaperInfo selectedWallpaper;
    public WallpaperRecommendSectionView sectionView;

    public RecommendSection(FragmentActivity activity, LifecycleOwner lifecycleOwner, WallpaperColorViewModel wallpaperColorViewModel, ColorViewModel colorViewModel, SectionNavigator clientFactory, WallpaperSectionController wallpaperSectionController) {
        this.imageResIds = new ArrayList();
        this.imageUris = new ArrayList();
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.colorViewModel = wallpaperColorViewModel;
        this.applyViewModel = colorViewModel;
        // The application context supplies resources, the package name and the layout manager's
        // context.
        Context applicationContext = activity.getApplicationContext();
        this.context = applicationContext;
        this.sectionHost = clientFactory;
        this.sectionController = wallpaperSectionController;
    }

    @Override
    public final boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final SectionView createView(Context context) {
        WallpaperRecommendSectionView wallpaperRecommendSectionView = (WallpaperRecommendSectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_recommend_section_view, null);
        this.sectionView = wallpaperRecommendSectionView;
        this.recyclerView = (RecyclerView) wallpaperRecommendSectionView.findViewById(R.id.card_recycler_view);
        WallpaperCardAdapter wallpaperCardAdapter = new WallpaperCardAdapter(this);
        this.adapter = wallpaperCardAdapter;
        this.recyclerView.setAdapter(wallpaperCardAdapter);

        // The cached URIs are stored as strings and parsed again on each createView.
        ArrayList arrayList = cachedUris;
        if (arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                this.imageUris.add(Uri.parse((String) arrayList.get(i)));
            }
            this.imageResIds.addAll(cachedResIds);
        } else {
            this.imageUris.add(Uri.parse("android.resource://" + this.context.getPackageName() + "/" + R.drawable.recommend_img_1));
            this.imageUris.add(Uri.parse("android.resource://" + this.context.getPackageName() + "/" + R.drawable.recommend_img_2));
            this.imageUris.add(Uri.parse("android.resource://" + this.context.getPackageName() + "/" + R.drawable.recommend_img_3));

            this.imageResIds.add(Integer.valueOf(R.drawable.recommend_img_1_log));
            this.imageResIds.add(Integer.valueOf(R.drawable.recommend_img_2_log));
            this.imageResIds.add(Integer.valueOf(R.drawable.recommend_img_3_log));
        }
        // Trailing entry without an image for the extra last card
        this.imageUris.add(null);

        // Lays the cards out horizontally, in normal (not reversed) order.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(this));

        // Notified after both lists are filled, so the adapter recounts items and rebinds with the
        // final data.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return this.sectionView;
    }
}
