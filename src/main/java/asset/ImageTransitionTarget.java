/*
 * An immutable pair of a target view and a fade length, both fixed at construction.
 */
package asset;

import android.widget.ImageView;

/** The image view a decoded wallpaper cross-fades into, and the fade's length in ms. */
public final class ImageTransitionTarget {
    public final ImageView imageView;
    public final int duration;

    public ImageTransitionTarget(ImageView imageView, int duration) {
        this.imageView = imageView;
        this.duration = duration;
    }
}
