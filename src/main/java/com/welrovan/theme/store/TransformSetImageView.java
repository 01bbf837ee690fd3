/*
 * An ImageView with a matrix scale type whose matrix is rebuilt from the drawable's size, the
 * view's size and offsetProgress whenever any of them changes. The scale is the larger of the
 * height and width ratios, so the image always covers the view. The width left over becomes
 * minTranslateX, a shift of zero or less, and offsetProgress picks a point along it. Touches go to
 * a GestureDetector driving ImageFlingGestureListener, and OFFSET_PROGRESS lets an ObjectAnimator
 * animate offsetProgress through setOffsetProgress.
 */
package com.welrovan.theme.store;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.themestore.ui.ImageFlingGestureListener;

/**
 * The wallpaper preview of the set-wallpaper screen. The image fills the height and can be panned
 * across its width: offsetProgress 0 shows the left edge, 1 the right edge (minTranslateX).
 * progress (0..1) fades the preview in. Drags pan it and flings animate offsetProgress.
 */
public final class TransformSetImageView extends ImageView {
    /**
     * Routes animated values through setOffsetProgress rather than the raw field, so every frame
     * rebuilds the matrix.
     */
    public static final Property<TransformSetImageView, Float> OFFSET_PROGRESS =
            new Property<TransformSetImageView, Float>(Float.class, "offsetProgress") {
                @Override
                public Float get(TransformSetImageView view) {
                    return view.offsetProgress;
                }

                @Override
                public void set(TransformSetImageView view, Float value) {
                    view.setOffsetProgress(value);
                }
            };

    /**
     * Starts fully opaque; setProgress writes it straight to alpha, so 0.5 makes the preview
     * half-transparent.
     */
    public float progress = 1f;
    public float offsetProgress;
    /**
     * Zero when the scaled image is no wider than the view, leaving nothing to pan.
     */
    public float minTranslateX;
    public final Matrix transformMatrix = new Matrix();
    public ObjectAnimator offsetAnimator;
    public Animator animator;
    private final GestureDetector gestureDetector;

    public TransformSetImageView(Context context) {
        this(context, null);
    }

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect under the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ImageFlingGestureListener(this));
    }

    /** Takes the whole gesture, since the listener leaves onDown unconsumed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true is what keeps the move and up events coming to the detector.
        return true;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        setAlpha(progress);
    }

    public void setOffsetProgress(float offsetProgress) {
        this.offsetProgress = offsetProgress;
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scale depends on the view's size, so a resize must rebuild the matrix.
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    /** Scales the image to the view's height and moves it to offsetProgress of its spare width. */
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Returns early before layout (height 0) and for drawables with no intrinsic height, such
        // as those reporting -1.
        if (drawable == null || getHeight() == 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // View 1080×1920 and image 2000×1500: height ratio 1.28, width ratio 0.54, so scale 1.28;
        // scaled width 2560 gives minTranslateX 1080 − 2560 = −1480, and offsetProgress 0.5 shifts
        // the image by −740.
        float scale = Math.max(getHeight() / (float) drawable.getIntrinsicHeight(),
                getWidth() / (float) drawable.getIntrinsicWidth());
        minTranslateX = Math.min(0f, getWidth() - drawable.getIntrinsicWidth() * scale);
        // setScale resets the matrix first, so repeated rebuilds don't stack.
        transformMatrix.setScale(scale, scale);
        transformMatrix.postTranslate(minTranslateX * offsetProgress, 0f);
        setImageMatrix(transformMatrix);
        invalidate();
    }
}
