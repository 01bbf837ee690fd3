package com.android.wallpaper.model;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.wallpaper.recommend.ColorViewModel;
import app.wallpaper.recommend.PermissionRequester;
import app.wallpaper.recommend.SectionNavigator;
import app.wallpaper.recommend.WallpaperColorViewModel;
import app.wallpaper.recommend.WallpaperPreviewNavigator;

/**
 * The wallpaper section of the customisation page: the wallpaper preview, and the recommended
 * wallpaper chosen to apply.
 */
public class WallpaperSectionController {
    /** The activity hosting the page. */
    public Object host;
    public View sectionView;
    public WallpaperInfo recommendWallpaper;
    public Animator runningAnimator;
    // The preview card (a) and the preview it holds (b), which the card's grow animation sizes.
    public View a, b;
    /** Opens the icon page; the activity, when it can. */
    public Object iconPicker;
    public WallpaperColorViewModel colorViewModel;

    public WallpaperSectionController() {
    }

    public WallpaperSectionController(FragmentActivity activity, LifecycleOwner lifecycleOwner, PermissionRequester permissionRequester,
                                      WallpaperColorViewModel wallpaperColorViewModel, ColorViewModel colorViewModel,
                                      SectionNavigator sectionNavigator, WallpaperPreviewNavigator previewNavigator, Bundle savedInstanceState) {
        this.host = activity;
        this.iconPicker = activity;
        this.colorViewModel = wallpaperColorViewModel;
    }

    public static void setSectionVisibility(WallpaperSectionController controller, int visibility) {
        controller.sectionView.setVisibility(visibility);
    }
}
