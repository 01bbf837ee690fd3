/*
 * Drives a TransformSetImageView by touch: a fast horizontal fling animates its offsetProgress
 * property, and a scroll pans its transform matrix sideways. Each fling replaces any running
 * offset animator, so only one animator writes the property at a time.
 */
package app.themestore.ui;

import android.animation.ObjectAnimator;
import android.support.v4.media.MathStringHelpers;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import app.task2.ModeAnimatorListener;

import com.welrovan.theme.store.TransformSetImageView;

public final class ImageFlingGestureListener extends GestureDetector.SimpleOnGestureListener
{
	public final TransformSetImageView imageView;
	/**
	 * Distance is in pixels and velocity in pixels per second, the units GestureDetector reports.
	 */
	public final int minFlingDistance;
	public final int minFlingVelocity;

	public ImageFlingGestureListener(TransformSetImageView imageView)
	{
		this.imageView = imageView;
		this.minFlingDistance = 40;
		this.minFlingVelocity = 2000;
	}

	public final boolean onDoubleTap(MotionEvent e)
	{
		return true;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// A leftward fling, the finger ending over 40 px left of where it went down, at over 2000
		// px/s; the velocity divided by 4000 and capped at 1 is the fraction handed to lerp.
		if(e1.getX() - e2.getX() > minFlingDistance && Math.abs(velocityX) > minFlingVelocity)
		{
			TransformSetImageView imageView = this.imageView;
			float oldOffset = imageView.offsetProgress;
			float newOffset = MathStringHelpers.lerp(1f, oldOffset, Math.min(1f, Math.abs(velocityX) / minFlingVelocity / 2f), oldOffset);
			ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, TransformSetImageView.OFFSET_PROGRESS, new float[] {oldOffset, newOffset});
			animator.setDuration(400L);
			animator.setInterpolator(new DecelerateInterpolator());
			// Cancelling the old animator first stops two animators writing offsetProgress at
			// once.
			if (imageView.offsetAnimator != null) {
				imageView.offsetAnimator.cancel();
			}
			imageView.offsetAnimator = animator;
			imageView.offsetAnimator.addListener(new ModeAnimatorListener(imageView, 1));
			imageView.offsetAnimator.start();
		}
		// A rightward fling shrinks the offset toward 0; both tests cannot pass together, since
		// the finger moved either over 40 px left or over 40 px right. Example: offset 0.6 at 3000
		// px/s gives fraction 0.75 and a new offset of 0.6 − 0.45 = 0.15.
		if(e2.getX() - e1.getX() > minFlingDistance && Math.abs(velocityX) > minFlingVelocity)
		{
			TransformSetImageView imageView = this.imageView;
			float oldOffset = imageView.offsetProgress;
			float newOffset = oldOffset - Math.min(1f, Math.abs(velocityX) / minFlingVelocity / 2f) * oldOffset;
			ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, TransformSetImageView.OFFSET_PROGRESS, new float[] {oldOffset, newOffset});
			animator.setDuration(400L);
			animator.setInterpolator(new DecelerateInterpolator());
			if (imageView.offsetAnimator != null) {
				imageView.offsetAnimator.cancel();
			}
			imageView.offsetAnimator = animator;
			imageView.offsetAnimator.addListener(new ModeAnimatorListener(imageView, 1));
			imageView.offsetAnimator.start();
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		float[] matrixValues = new float[9];
		this.imageView.transformMatrix.getValues(matrixValues);
		Log.e("TransformSetImageView", "onScroll: tanslateX = " + matrixValues[2]);
		Log.e("TransformSetImageView", "onScroll: tanslateY = " + matrixValues[5]);
		float offsetX = -distanceX;
		// Matrix value 2 is the x translation; a step is applied only if the result stays between
		// minTranslateX and 0, and one that would cross either bound is dropped whole rather than
		// clamped. Example: x −100 and distanceX 30 give −130, kept when minTranslateX is −200.
		if((matrixValues[2] + offsetX <= 0f) && (matrixValues[2] + offsetX >= imageView.minTranslateX))
			this.imageView.transformMatrix.postTranslate(offsetX, 0f);
		this.imageView.setImageMatrix(imageView.transformMatrix);
		this.imageView.invalidate();
		return true;
	}
}
