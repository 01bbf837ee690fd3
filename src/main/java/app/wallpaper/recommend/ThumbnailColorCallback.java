/*
 * Runs when a recommended network wallpaper's thumbnail finishes loading into an image view. It
 * notifies the section's success callback and records the wallpaper as the controller's
 * recommendation. It then extracts colours from the view's drawable. If they differ from the
 * current live value, it publishes them, updates the global WallpaperColorWrap.current and signals
 * the apply view model.
 */
package app.wallpaper.recommend;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.android.wallpaper.model.WallpaperInfo;
import com.android.wallpaper.util.WallpaperColorWrap;

import asset.LoadCallback;

public final class ThumbnailColorCallback implements LoadCallback {
    public final RecommendSection section;
    public final WallpaperInfo wallpaperInfo;
    public final ImageView imageView;

    public ThumbnailColorCallback(RecommendSection recommendSection,
                                  NetworkWallpaperInfo networkWallpaperInfo, ImageView imageView) {
        this.section = recommendSection;
        this.wallpaperInfo = networkWallpaperInfo;
        this.imageView = imageView;
    }

    @Override
    public final void onSuc() {
        // successCallback must already be set on the section, or this call throws.
        this.section.successCallback.onSuc();

        // A later card click previews this wallpaper instead of the card's own, because
        // SourceApplyClickListener checks recommendWallpaper first.
        this.section.sectionController.recommendWallpaper = this.wallpaperInfo;
        Drawable drawable = this.imageView.getDrawable();
        if (drawable != null) {
            WallpaperColorWrap colorWrap = WallpaperColorWrap.fromDrawable(drawable);
            RecommendSection recommendSection = this.section;
            WallpaperColorViewModel wallpaperColorViewModel =
                    recommendSection.colorViewModel;
            // Unchanged colours skip every update below, so no repeat apply signal is sent.
            if (!colorWrap.equals(wallpaperColorViewModel.getLiveData().getValue())) {
                wallpaperColorViewModel.getLiveData().setValue(colorWrap);
                // When the check on g passes and platform WallpaperColors are present, the global
                // value is rebuilt from them; the live data keeps the colours taken from the
                // drawable.
                if (com.bumptech.glide.g.isOreoMr1OrLater() && colorWrap.wallpaperColors != null) {
                    colorWrap = WallpaperColorWrap.fromWallpaperColors(colorWrap.wallpaperColors);
                }
                WallpaperColorWrap.current = colorWrap;
                ColorViewModel colorViewModel = recommendSection.applyViewModel;
                colorViewModel.getLiveData().setValue(Boolean.TRUE);
            }
        }
    }
}
