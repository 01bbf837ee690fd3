package app.callbacks2;

import android.graphics.Bitmap;

import com.liveeffectlib.preview.PreviewActivity;

import targets.ImageTarget;
import transitions.ImageTransition;

/**
 * Only displays the loaded bitmap. Nothing is saved or changed on the wallpaper item.
 */
public final class PreviewImageTarget extends ImageTarget {
    public final PreviewActivity activity;

    public PreviewImageTarget(PreviewActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onResourceReady(Object obj, ImageTransition transition) {
        this.activity.previewImage.setImageBitmap((Bitmap)obj);
    }
}
