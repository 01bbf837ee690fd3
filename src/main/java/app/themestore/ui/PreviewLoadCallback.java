package app.themestore.ui;

import android.graphics.drawable.Drawable;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

/**
 * When a drawable arrives, it goes to PreviewDrawableCoroutine and the preview is marked loaded.
 * b() does nothing, so the loading view stays on failure.
 */
public final class PreviewLoadCallback implements x1.f {
    public final WallpaperPreviewItemView preview;

    public PreviewLoadCallback(WallpaperPreviewItemView wallpaperPreviewItemView) {
        this.preview = wallpaperPreviewItemView;
    }

    @Override
    public final void b(i1.h0_2 exception, y1.k_2 target) {
    }

    @Override
    public final void a(Object obj, y1.k_2 target) {
        Drawable drawable = (Drawable) obj;
        WallpaperPreviewItemView wallpaperPreviewItemView = this.preview;
        ra.y_2.k(ra.o0_2.a, ra.g0_2.b, new PreviewDrawableCoroutine(drawable, wallpaperPreviewItemView, null), 2);
        wallpaperPreviewItemView.isLoaded = true;
        // Unlike DetailDownloadCallback, this assumes preview and loadingView are non-null.
        wallpaperPreviewItemView.getBinding().loadingView.setVisibility(8);
    }
}
