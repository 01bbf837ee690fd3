package app.callbacks2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.liveeffectlib.preview.PreviewActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Only displays the loaded bitmap. Nothing is saved or changed on the wallpaper item.
 */
public final class PreviewImageTarget extends CustomTarget {
    public final PreviewActivity activity;

    public PreviewImageTarget(PreviewActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onResourceReady(Object resource, Transition transition) {
        this.activity.previewImage.setImageBitmap((Bitmap)resource);
    }

    // Glide may recycle the bitmap once the load is cleared, so the view lets go of it.
    @Override
    public final void onLoadCleared(Drawable placeholder) {
        this.activity.previewImage.setImageDrawable(placeholder);
    }
}
