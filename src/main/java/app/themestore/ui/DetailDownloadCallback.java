package app.themestore.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrovan.theme.store.WallpaperDetailPagerActivity;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;
import com.liveeffectlib.views.DownloadProgressButton;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import preview.PreviewHolder;

/**
 * Callback whose onResourceReady gets the loaded Drawable for one detail page. It hands the drawable
 * to WallpaperSetCoroutine, clears the page's loading state and sets the button to state 3.
 * onLoadFailed puts the shown page's button back to state 0, so the download can be tapped again.
 */
public final class DetailDownloadCallback implements RequestListener {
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
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // The button is the shown page's: another page's stays as it is, as in onResourceReady.
        if (this.index == this.activity.viewPager.getCurrentItem()) this.downloadButton.setState(0);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The activity and page index go with the drawable so the coroutine acts on the page this
        // callback was built for.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WallpaperSetCoroutine((Drawable) resource, this.activity, this.index, null));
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
                view.setVisibility(View.GONE);
            }
        }
        // The button is the shown page's: a page swiped away from shows Set when it comes back (showState).
        if (this.index != this.activity.viewPager.getCurrentItem()) return false;
        this.downloadButton.setState(3);
        // Kept, a tap sets it.
        this.downloadButton.setText(com.welrovan.os14.launcher.R.string.themestore_set);
        return false;
    }

}
