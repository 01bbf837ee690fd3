/*
 * Request listener for PictureDrawable loads into an ImageView: on success it switches the view to
 * a software layer, and on failure it resets the layer type to none.
 */
package com.lib.request.image.svg;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onResourceReady(PictureDrawable drawable, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // Software layer, so the picture is drawn without hardware acceleration
        ImageView imageView = ((ImageViewTarget<?>) target).getView();
        // 1 is View.LAYER_TYPE_SOFTWARE; the cast above throws ClassCastException if the target is
        // not an ImageViewTarget.
        imageView.setLayerType(1, null);
        // Returning false lets Glide go on and deliver the drawable to the target as usual.
        return false;
    }

    /**
     * On failure the layer type goes back to 0, View.LAYER_TYPE_NONE, undoing a software layer an
     * earlier success set on the same view; false again leaves failure handling to Glide.
     */
    @Override // com.bumptech.glide.request.RequestListener
    public final boolean onLoadFailed(GlideException exception, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        ((ImageViewTarget<?>) target).getView().setLayerType(0, null);
        return false;
    }

}
