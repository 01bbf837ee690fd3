/*
 * Builds the wallpaper preview card for the customisation page and keeps it in step with the
 * current wallpapers. createView makes the card and image, then shows wallpapers already known or
 * asks the current-wallpaper factory for them. show decodes the asset on
 * WallpaperAsset.decodeExecutor, reads colours into onColorsRead and posts a cross-fade to the UI
 * thread. The controller also fades the section with the app bar's offset and cancels a running
 * animation on release. show does nothing until createView has set previewView.
 */
package com.android.wallpaper.model;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.customization.model.color.ChangeObserver;
import com.android.customization.picker.theme.WallpaperColorsCallback;
import com.android.wallpaper.module.ImageLoadHandler;
import com.android.wallpaper.module.c0_2;
import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.android.wallpaper.util.WallpaperColorWrap;
import com.google.android.material.appbar.AppBarLayout;

import app.callbacks.WallpaperLoadCallback;
import app.graphics.WallpaperSectionFactory;
import app.wallpaper.recommend.ColorViewModel;
import app.wallpaper.recommend.PermissionRequester;
import app.wallpaper.recommend.PickerSection;
import app.wallpaper.recommend.SectionNavigator;
import app.wallpaper.recommend.SourceApplyClickListener;
import app.wallpaper.recommend.WallpaperColorViewModel;
import app.wallpaper.recommend.WallpaperPreviewNavigator;
import asset.ImageTransitionTarget;
import asset.WallpaperAsset;
import iconpicker.WallpaperSyncer;

/**
 * The wallpaper section of the customisation page: the wallpaper preview, and the recommended
 * wallpaper chosen to apply.
 */
public class WallpaperSectionController implements AppBarLayout.OnOffsetChangedListener, PickerSection, WallpaperColorsCallback {
    /** The activity hosting the page. */
    public Object host;
    public View sectionView;
    public WallpaperInfo recommendWallpaper;
    /**
     * Cancelled by release when set.
     */
    public Animator runningAnimator;
    // The preview card and the preview it holds, which the card's grow animation sizes.
    public View previewCard, previewView;
    /** Opens the icon page; the activity, when it can. */
    public Object iconPicker;
    public WallpaperColorViewModel colorViewModel;
    /** The colours of the wallpaper shown, once known. */
    public WallpaperColorWrap colorWrap;
    /** The home and lock wallpapers the preview shows. */
    public WallpaperInfo homeWallpaper, lockWallpaper;
    /**
     * Created by createView, and only when colorChanges is set.
     */
    public WallpaperSyncer wallpaperSyncer;
    /** Says when the wallpaper's colours changed (ChangeObserver 1 then re-syncs the preview). */
    public ColorViewModel colorChanges;
    public LifecycleOwner lifecycleOwner;

    /**
     * Leaves every field null, so createView makes no colour syncer.
     */
    public WallpaperSectionController() {
    }

    public WallpaperSectionController(FragmentActivity activity, LifecycleOwner lifecycleOwner, PermissionRequester permissionRequester,
                                      WallpaperColorViewModel wallpaperColorViewModel, ColorViewModel colorViewModel,
                                      SectionNavigator sectionNavigator, WallpaperPreviewNavigator previewNavigator, Bundle savedInstanceState) {
        // Only the activity, the lifecycle owner and the two view models are kept; the permission
        // requester, navigators and saved state are not stored.
        this.host = activity;
        this.iconPicker = activity;
        // The names cross over: the wallpaper colour model goes into colorViewModel, and the
        // colour model into colorChanges.
        this.colorViewModel = wallpaperColorViewModel;
        this.colorChanges = colorViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Shows the home wallpaper in the preview (previewView, when it is an image view). */
    public void setCurrentWallpapers(WallpaperInfo homeWallpaper, WallpaperInfo lockWallpaper) {
        // Kept so createView can show them at once if the view is built again later.
        this.homeWallpaper = homeWallpaper;
        this.lockWallpaper = lockWallpaper;
        // Before createView has run, show returns at once; createView then shows these stored
        // values.
        show(homeWallpaper);
    }

    /**
     * Shows a wallpaper in the preview: the home one, or a recommended one once chosen. A tap on the
     * preview opens the full preview of the recommended wallpaper if there is one, else of the home one.
     */
    public void show(WallpaperInfo wallpaper) {
        // No image view means there is nothing to draw into, before createView or otherwise.
        if (!(this.previewView instanceof ImageView)) {
            return;
        }
        // Replaced on each show; the listener always gets the controller and homeWallpaper.
        this.previewCard.setOnClickListener(new SourceApplyClickListener(this, this.homeWallpaper, true, new WallpaperSectionFactory()));
        ImageView preview = (ImageView) this.previewView;
        // The asset is built on the calling thread; only decoding moves to the executor.
        WallpaperAsset wallpaperAsset = wallpaper.getAsset(preview.getContext());
        WallpaperAsset.decodeExecutor.execute(() -> {
            // May be null, for example when the system refuses the current wallpaper or it is not
            // a bitmap; it is still passed on both ways.
            Bitmap bitmap = wallpaperAsset.loadBitmap(null);
            // Its colours are read here, off the UI thread, for the page (WallpaperLoadCallback, then
            // c_2's default case calls onColorsRead); it cross-fades in on the UI thread (ImageLoadHandler's default case).
            new WallpaperLoadCallback(wallpaperAsset, new androidx.window.embedding.c_2(this, 0)).onBitmapDecoded(bitmap);
            // Posted because views may only be changed on the UI thread; the fade lasts
            // config_shortAnimTime milliseconds.
            preview.post(() -> new ImageLoadHandler(new ImageTransitionTarget(preview,
                    preview.getResources().getInteger(android.R.integer.config_shortAnimTime)), 1, preview.getResources(), false)
                    .onBitmapDecoded(bitmap));
        });
    }

    /**
     * The colours of the wallpaper shown, read on the decode thread; the colour section's wallpaper
     * tab follows them on the UI thread (postValue).
     */
    @Override
    public void onColorsRead(WallpaperColorWrap colors) {
        // Cached even when null, so a failed read clears the earlier colours.
        this.colorWrap = colors;
        // Equal colours are skipped so observers are not woken for no change; a null result never
        // reaches the model.
        if (colors != null && this.colorViewModel != null && !colors.equals(this.colorViewModel.getLiveData().getValue())) {
            // postValue because this runs on the decode thread, where setValue would throw.
            this.colorViewModel.getLiveData().postValue(colors);
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        // The section is offered in every context.
        return true;
    }

    /** The preview card holding the home wallpaper's image; shown at once if the wallpapers are known. */
    @Override
    public SectionView createView(Context context) {
        WallpaperSectionView view = new WallpaperSectionView(context, null);
        FrameLayout card = new FrameLayout(context);
        ImageView preview = new ImageView(context);
        // Fills the card's width; the height follows the image's aspect ratio, and the image is
        // cropped to fill.
        preview.setAdjustViewBounds(true);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.addView(card, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both are kept for show, which needs the card for its click listener and the image to
        // draw into.
        this.previewCard = card;
        this.previewView = preview;
        this.sectionView = view;
        if (colorChanges != null) {
            // Observation starts inside the lambda handed to WallpaperSyncer, not here, and is
            // scoped to lifecycleOwner, so it stops when that owner is destroyed.
            ChangeObserver observer = new ChangeObserver(this, 1);
            this.wallpaperSyncer = new WallpaperSyncer(view,
                    () -> colorChanges.getLiveData().observe(lifecycleOwner, observer));
        }
        // Wallpapers already known are shown at once; otherwise the factory is asked, and its
        // answer goes to setCurrentWallpapers, which stores and shows them.
        if (this.homeWallpaper != null) {
            setCurrentWallpapers(this.homeWallpaper, this.lockWallpaper);
        } else {
            // The wallpapers on screen now; the page's resume shows them again (f.reloadWallpaper).
            c0_2.f().getCurrentWallpaperFactory(context.getApplicationContext()).requestCurrentWallpapers(this::setCurrentWallpapers, false);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void release() {
        // Only the animation is stopped; a decode already running still posts to the preview.
        if (this.runningAnimator != null) {
            this.runningAnimator.cancel();
        }
    }

    /** The section fades out as the page's toolbar collapses over it. */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // A range of 0 means nothing collapses and would divide by zero, so the alpha is left as
        // it is.
        if (this.sectionView != null && range > 0) {
            // verticalOffset runs from 0 down to -range; with range 200, an offset of -50 gives
            // alpha 0.75 and -200 gives 0.
            this.sectionView.setAlpha(1f - Math.abs(verticalOffset) / (float) range);
        }
    }

    public static void setSectionVisibility(WallpaperSectionController controller, int visibility) {
        // Throws NullPointerException if called before createView, while sectionView is still
        // null.
        controller.sectionView.setVisibility(visibility);
    }
}
