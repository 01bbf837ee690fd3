/*
 * Draws its renderer each frame and asks for the next one only while the animator runs and a
 * picture is set. Once that loop stops, something else must call invalidate to start it again.
 */
package com.liveeffectlib.picmotion;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/** Preview of a picture motion: redraws every frame while its clock runs. */
public final class MotionView extends View {
    public final MotionRenderer renderer = new MotionRenderer();

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the motion over, e.g. on a new picture or new points. */
    public void reset() {
        // A zero start time is left for the animator to act on in its next update.
        renderer.animator.startTime = 0L;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas, getWidth(), getHeight());
        // When playback stops or the picture goes away, no further frame is posted.
        if (renderer.animator.running && renderer.texture != null && renderer.texture.bitmap != null) {
            postInvalidateOnAnimation();
        }
    }
}
