/*
 * Animates a zoom around a focal point over about 200 ms. Each run eases the elapsed fraction,
 * takes the scale for that fraction between the start and target scales, scales the support matrix
 * to match, and reposts itself while the eased fraction is below 1.
 */
package app.gesture.zoom;

import android.graphics.Matrix;
import android.view.View;

public final class ZoomAnimation implements Runnable {

    public final ZoomAttacher attacher;
    public final float focalX, focalY;
    public final long startTime;
    public final float startScale;
    public final float targetScale;

    public ZoomAnimation(
            ZoomAttacher attacher,
            float startScale, float targetScale,
            float focalX, float focalY) {
        this.attacher = attacher;
        this.focalX = focalX;
        this.focalY = focalY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.targetScale = targetScale;
    }

    @Override
    public void run() {
        ZoomAttacher attacher = this.attacher;
        View v = attacher.getImageView();
        if (v == null) return;
        float t = interpolate();
        float scale = android.support.v4.media.MathStringHelpers.lerp(targetScale, startScale, t, startScale);
        // postScale multiplies the current scale, so dividing by it lands on the wanted absolute
        // scale: a current scale of 1.5 and a wanted scale of 1.8 give a factor of 1.2.
        float deltaScale = scale / attacher.getScale();
        Matrix matrix = attacher.supportMatrix;
        matrix.postScale(deltaScale, deltaScale, focalX, focalY);
        attacher.updateDisplayMatrix();
        if (t < 1f) {
            v.postOnAnimation(this);
        }
    }

    private float interpolate() {
        // Elapsed time is divided by 200 ms and clamped to 1 before easing: 100 ms gives 0.5.
        float t = 1f * (System.currentTimeMillis() - startTime) / 200;
        return ZoomAttacher.ZOOM_INTERPOLATOR.getInterpolation(Math.min(1f, t));
    }
}
