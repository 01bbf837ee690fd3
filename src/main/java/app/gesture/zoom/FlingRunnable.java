/*
 * Runs one frame of a fling per call: it advances the OverScroller, shifts the attacher's support
 * matrix by the step since the last frame, applies the display matrix, and reposts itself until
 * the scroller finishes or the view is gone.
 */
package app.gesture.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;

public final class FlingRunnable implements Runnable {

    public final ZoomAttacher attacher;
    public final scroll.FlingScroller scroller;
    public int lastX;
    public int lastY;

    public FlingRunnable(ZoomAttacher attacher,
                  Context context) {
        this.attacher = attacher;
        scroller = new scroll.FlingScroller(context);
    }

    @Override
    public void run() {
        if (scroller.overScroller.isFinished()) {
            return;
        }
        ZoomAttacher attacher = this.attacher;
        View v = attacher.getImageView();
        if (null != v && scroller.overScroller.computeScrollOffset()) {
            int newX = scroller.overScroller.getCurrX();
            int newY = scroller.overScroller.getCurrY();
            Matrix matrix = attacher.supportMatrix;
            // The step is last minus new, so the image moves opposite to the scroller: a lastX of
            // 100 and a currX of 130 translate by -30.
            matrix.postTranslate(lastX - newX,
                    lastY - newY);
            attacher.setImageMatrix(attacher.getDisplayMatrix());

            lastX = newX;
            lastY = newY;

            // Post On animation
            v.postOnAnimation(this);
        }
    }

}
