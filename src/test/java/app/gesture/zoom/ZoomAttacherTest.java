/*
 * Robolectric tests of ZoomAttacher on an ImageView showing a 200 by 200 bitmap: synthetic touch
 * events drive double-tap zoom steps and a fling, and settle keeps running main-looper frames
 * until the wall-clock-timed animations have ended before the scale or image matrix is read.
 */
package app.gesture.zoom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ZoomAttacherTest {
    private ImageView image;
    private ZoomAttacher attacher;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        image = new ImageView(activity);
        image.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // The image is the activity's content view, so it gets a real size from layout.
        activity.setContentView(image);
        attacher = new ZoomAttacher(image);
        // Idling lets layout run, so the attacher sees the view's bounds before any touch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(long time, int action, float x, float y) {
        // Down time and event time are both set to time, and events go straight to the image.
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    private void settle() throws InterruptedException {
        // ZoomAnimation times itself on the wall clock (200 ms): frames run until well past that and
        // until nothing is left to run, so a loaded machine can't end the zoom half-way.
        long end = System.currentTimeMillis() + 400;
        // Each pass sleeps 5 ms of real time and then advances the looper by one 16 ms frame; the
        // cap of 1000 passes ends a loop whose looper never goes idle.
        for (int i = 0; i < 1000 && (System.currentTimeMillis() < end || !shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private float doubleTap(float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        // Two taps 50 ms long and 120 ms apart fall well inside GestureDetector's double-tap
        // window.
        touch(t, MotionEvent.ACTION_DOWN, x, y);
        touch(t + 50, MotionEvent.ACTION_UP, x, y);
        touch(t + 120, MotionEvent.ACTION_DOWN, x, y);
        touch(t + 170, MotionEvent.ACTION_UP, x, y);
        settle();
        return attacher.getScale();
    }

    @Test
    public void doubleTapCyclesThroughTheZoomSteps() throws InterruptedException {
        assertEquals(1f, attacher.getScale(), 0.01f);
        // Each double tap moves one zoom step, and the one after the largest returns to 1.
        assertEquals(1.75f, doubleTap(200, 200), 0.01f);
        assertEquals(3f, doubleTap(200, 200), 0.01f);
        assertEquals(1f, doubleTap(200, 200), 0.01f);
    }

    @Test
    public void flingPansTheZoomedImageAndStopsAtItsEdge() throws InterruptedException {
        doubleTap(200, 200);
        // Two double taps leave the image at scale 3.
        doubleTap(200, 200);
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, 300, 200);
        // Three leftward moves of 20 px at 10 ms intervals make a 60 px drag fast enough to count
        // as a fling on release.
        for (int i = 1; i <= 3; i++) touch(t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 20, 200);
        touch(t + 40, MotionEvent.ACTION_UP, 240, 200);
        settle();
        float[] after = new float[9];
        image.getImageMatrix().getValues(after);
        // The fling carries the image far past the 60 px drag to its right edge, and no further: the
        // image fits the view's width, so at scale 3 it ends at -2 view widths.
        assertEquals(-2 * image.getWidth(), after[Matrix.MTRANS_X], 1f);
    }
}
