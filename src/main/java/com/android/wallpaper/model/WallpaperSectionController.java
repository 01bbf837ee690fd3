package com.android.wallpaper.model;

import android.animation.Animator;
import android.view.View;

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

    public static void setSectionVisibility(WallpaperSectionController controller, int visibility) {
        controller.sectionView.setVisibility(visibility);
    }
}
