/*
 * One pager page. It inflates layout_wp_preview_item, wraps it in a binding and adds the binding's
 * root. bind stores the wallpaper and loads its full url, not thumbUrl, into the binding's image
 * with Glide, and PreviewLoadCallback hears how the load ends.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.welrovan.os14.launcher.R;

import app.themestore.ui.PreviewLoadCallback;
import binding.LayoutWpPreviewItemBinding;
import model.WallpaperData;

/** One page of the wallpaper detail pager: the wallpaper's image under a loading view until it arrives. */
public final class WallpaperPreviewItemView extends FrameLayout {
    public final LayoutWpPreviewItemBinding binding;
    public WallpaperData wallpaper;
    public boolean isLoaded;

    public WallpaperPreviewItemView(Context context) {
        super(context);
        // Inflated without attaching, so the binding holds the root before it is added to this
        // frame.
        binding = new LayoutWpPreviewItemBinding(null,
                new android.view.View[]{LayoutInflater.from(context).inflate(R.layout.layout_wp_preview_item, this, false)});
        addView(binding.getRoot());
    }

    public LayoutWpPreviewItemBinding getBinding() {
        return binding;
    }

    public void bind(WallpaperData wallpaper) {
        this.wallpaper = wallpaper;
        // The Glide request follows this view's lifecycle; isLoaded is not changed in this class.
        Glide.with(this).load(wallpaper.url).listener(new PreviewLoadCallback(this)).into(binding.image);
    }
}
