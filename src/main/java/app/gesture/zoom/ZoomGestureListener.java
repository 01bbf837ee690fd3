/*
 * Handles double taps on a zoomable image by stepping the attacher's scale to a fixed level around
 * the tap point; the double-tap-event and single-tap callbacks return false.
 */
package app.gesture.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ZoomGestureListener implements GestureDetector.OnDoubleTapListener {

    public final ZoomAttacher attacher;

    public ZoomGestureListener(ZoomAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (attacher == null) return false;
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();
            // cycle through the medium, maximum and minimum zoom levels
            if (scale < 1.75F) {
                attacher.setScale(1.75F, x, y);
            } else if (scale >= 1.75F && scale < 3.0F) {
                attacher.setScale(3.0F, x, y);
            } else {
                attacher.setScale(1.0F, x, y);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        // The tap counts as handled even when the scale call throws the caught exception.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (attacher == null) return false;
        attacher.getImageView();
        return false;
    }

}
