/*
 * Glide request listener for one WallpaperPreviewItemView. On success it launches a coroutine for
 * the drawable on the IO dispatcher in GlobalScope, then, on the calling thread, flags the view as
 * loaded and hides its loading view. Both methods return false, so Glide still delivers the result
 * or the failure to its target.
 */
package app.themestore.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * When a drawable arrives, it goes to PreviewDrawableCoroutine and the preview is marked loaded.
 * onLoadFailed does nothing, so the loading view stays on failure.
 */
public final class PreviewLoadCallback implements RequestListener {
    /**
     * Must be non-null when a resource arrives; onResourceReady dereferences it without a check.
     */
    public final WallpaperPreviewItemView preview;

    public PreviewLoadCallback(WallpaperPreviewItemView wallpaperPreviewItemView) {
        this.preview = wallpaperPreviewItemView;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        WallpaperPreviewItemView wallpaperPreviewItemView = this.preview;
        // GlobalScope ties the coroutine to no lifecycle, so it keeps running even if the view
        // goes away.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PreviewDrawableCoroutine(drawable, wallpaperPreviewItemView, null));
        wallpaperPreviewItemView.isLoaded = true;
        wallpaperPreviewItemView.getBinding().loadingView.setVisibility(View.GONE);
        // Returning false lets Glide go on to set the drawable into the target.
        return false;
    }

}
