package app.themestore.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;

import preview.PreviewHolder;

/**
 * Callback whose a() gets the loaded Drawable for one detail page. It hands the drawable to
 * WallpaperSetCoroutine, clears the page's loading state and sets the button to state 3. b() does
 * nothing, so the button stays as it was.
 */
public final class DetailDownloadCallback implements x1.f {
    public final WallpaperDetailPagerActivity activity;
    public final PreviewHolder previewHolder;
    public final DownloadProgressButton downloadButton;
    public final int index;

    public DetailDownloadCallback(PreviewHolder previewHolder, DownloadProgressButton downloadProgressButton, WallpaperDetailPagerActivity wallpaperDetailPagerActivity, int index) {
        this.previewHolder = previewHolder;
        this.downloadButton = downloadProgressButton;
        this.activity = wallpaperDetailPagerActivity;
        this.index = index;
    }

    @Override
    public final void b(i1.h0_2 exception, y1.k_2 target) {
    }

    @Override
    public final void a(Object obj, y1.k_2 target) {
        // The activity and page index go with the drawable so the coroutine acts on the page this
        // callback was built for.
        ra.y_2.k(ra.o0_2.a, ra.g0_2.b, new WallpaperSetCoroutine((Drawable) obj, this.activity, this.index, null), 2);
        PreviewHolder previewHolder = this.previewHolder;
        WallpaperPreviewItemView wallpaperPreviewItemView = previewHolder.previewView;
        // previewView may be null. Both view steps are then skipped, but the button state still
        // changes.
        if (wallpaperPreviewItemView != null) {
            wallpaperPreviewItemView.isLoaded = true;
        }
        if (wallpaperPreviewItemView != null) {
            View view = wallpaperPreviewItemView.getBinding().loadingView;
            if (view != null) {
                view.setVisibility(8);
            }
        }
        this.downloadButton.setState(3);
    }
}
