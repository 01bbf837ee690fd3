/*
 * Lets the user pinch, drag, fling and double-tap zoom an ImageView by driving its image matrix.
 * The constructor takes over the view's touch and layout events. Gestures edit supportMatrix, and
 * each change goes through updateDisplayMatrix, which pulls the image back over the view and sets
 * base then support as the image matrix. A size change rebuilds the fit and drops the user's zoom.
 */
package app.gesture.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView through its image matrix: pinch, double tap (ZoomGestureListener),
 * drag and fling (FlingRunnable). The drawable is fitted into the view by the base matrix; the
 * user's zoom and pan live in supportMatrix, kept between scale 1 and 3.
 */
public final class ZoomAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    static final boolean DEBUG = false;
    static final Interpolator ZOOM_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private static final float MIN_SCALE = 1.0F, MAX_SCALE = 3.0F;

    /**
     * Public, but a change to it reaches the view only through setImageMatrix, which
     * updateDisplayMatrix calls.
     */
    public final Matrix supportMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private FlingRunnable flingRunnable;
    // Read by GestureHandler mode 1, the long-press listener.
    public View.OnLongClickListener longClickListener;

    public ZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        Context context = imageView.getContext();
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // During a pinch the scale detector moves the image, so drags are ignored.
                if (scaleDetector.isInProgress()) return false;
                // The detector's distances are the old position minus the new one, so negating
                // them moves the image with the finger.
                supportMatrix.postTranslate(-dx, -dy);
                updateDisplayMatrix();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // Negated because the scroller works in offsets that grow as the image moves left
                // or up.
                fling(context, -vx, -vy);
                return true;
            }
        });
        gestureDetector.setOnDoubleTapListener(new ZoomGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Skips growing at the top limit and shrinking at the bottom one. Otherwise the
                // factor is cut so the scale lands in range: at 2.5 a factor of 1.4 would give
                // 3.5, so it becomes 3 / 2.5 = 1.2.
                if ((scale < MAX_SCALE || factor < 1F) && (scale > MIN_SCALE || factor > 1F)) {
                    factor = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor)) / scale;
                    supportMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    updateDisplayMatrix();
                }
                return true;
            }
        });
        // Before layout the view is 0 wide, so the fit stays identity until onLayoutChange.
        updateBaseMatrix();
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getView() {
        return imageView;
    }

    public Matrix getDisplayMatrix() {
        // The fit comes first, so the user's zoom and pan act in view coordinates. The same matrix
        // object is returned on every call and changes with the next call.
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(supportMatrix);
        return displayMatrix;
    }

    public void setImageMatrix(Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }

    /**
     * The user's zoom, 1 when the drawable just fits the view. Rounded to 4 places: the animation's
     * steps leave float error (1.7499998) that would stop the double-tap cycle at a step.
     */
    public float getScale() {
        supportMatrix.getValues(values);
        // The length of the matrix's x column, which is the scale even if the matrix also rotates.
        double scale = Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
        return Math.round(scale * 10000) / 10000f;
    }

    /** Animates the zoom to scale around the focal point (view coordinates). */
    public void setScale(float scale, float focalX, float focalY) {
        imageView.post(new ZoomAnimation(this, getScale(), scale, focalX, focalY));
    }

    /** Keeps the zoomed image over the view (centred where it is smaller), then shows it. */
    public void updateDisplayMatrix() {
        // The rectangle is measured before the correction, and the correction goes into
        // supportMatrix, so later gestures start from the corrected place.
        RectF rect = getDisplayRect();
        if (rect != null) {
            supportMatrix.postTranslate(
                    boundsShift(rect.left, rect.right, imageView.getWidth()),
                    boundsShift(rect.top, rect.bottom, imageView.getHeight()));
        }
        setImageMatrix(getDisplayMatrix());
    }

    private static float boundsShift(float start, float end, int viewSize) {
        float size = end - start;
        // A view 1000 wide with an image from 100 to 700 gives (1000 - 600) / 2 - 100 = 100, which
        // centres the image at 200 to 800.
        if (size <= viewSize) return (viewSize - size) / 2 - start;
        // A wider image from 50 to 1550 moves by -50, so its left edge meets the view's.
        if (start > 0) return -start;
        // An image from -800 to 700 moves by 300, so its right edge meets the view's; an image
        // that already covers the view stays.
        return end < viewSize ? viewSize - end : 0;
    }

    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDisplayMatrix().mapRect(rect);
        return rect;
    }

    private void fling(Context context, float vx, float vy) {
        RectF rect = getDisplayRect();
        if (rect == null) return;
        int viewWidth = imageView.getWidth(), viewHeight = imageView.getHeight();
        // The offsets measure how far the image is scrolled past the view's left and top edges.
        int startX = Math.round(-rect.left), startY = Math.round(-rect.top);
        // On an axis where the image fits the view, min and max both equal the start, so the fling
        // cannot move it there.
        int maxX = viewWidth < rect.width() ? Math.round(rect.width() - viewWidth) : startX;
        int maxY = viewHeight < rect.height() ? Math.round(rect.height() - viewHeight) : startY;
        int minX = viewWidth < rect.width() ? 0 : startX;
        int minY = viewHeight < rect.height() ? 0 : startY;
        if (flingRunnable != null) flingRunnable.scroller.overScroller.forceFinished(true);
        flingRunnable = new FlingRunnable(this, context);
        flingRunnable.lastX = startX;
        flingRunnable.lastY = startY;
        // Nothing is posted when the start already equals the maximum on both axes.
        if (startX != maxX || startY != maxY) {
            flingRunnable.scroller.overScroller.fling(startX, startY, Math.round(vx), Math.round(vy),
                    minX, maxX, minY, maxY, 0, 0);
            imageView.post(flingRunnable);
        }
    }

    private void updateBaseMatrix() {
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        if (d != null && imageView.getWidth() > 0) {
            // CENTER keeps the aspect ratio and fits the whole drawable: 2000 by 1000 in a 1000 by
            // 1000 view scales by 0.5 and sits 250 from the top.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        supportMatrix.reset();
        updateDisplayMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A new touch stops a running fling, so the finger catches the image.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && flingRunnable != null) {
            flingRunnable.scroller.overScroller.forceFinished(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the view receives the gesture's later events.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height rebuilds the fit; a move at the same size keeps the
        // zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            updateBaseMatrix();
        }
    }
}
