/*
 * Subclass of Glide's RequestOptions whose setters call the parent and cast the result to
 * GlideRequestOptions, so option chains keep this type. When GlideRequestManager.setRequestOptions
 * receives options of another class, it builds an empty instance and fills it through
 * applyRequestOptions. As in GlideRequestBuilder, downsample goes through set, and clone returns
 * the subclass type directly.
 */
package app.glide.progress;

import android.graphics.drawable.Drawable;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The type Glide request options.
 */
public final class GlideRequestOptions extends RequestOptions {

	@Override
	public final RequestOptions skipMemoryCache(boolean isMemoryCacheable) {
		// A true argument makes loads skip the memory cache.
		return (GlideRequestOptions) super.skipMemoryCache(isMemoryCacheable);
	}

	@Override
	public final RequestOptions transform(Transformation<Bitmap> strategy) {
		// Takes only bitmap transformations; Glide also applies them to drawables and GIF frames
		// built from bitmaps.
		return (GlideRequestOptions) super.transform(strategy);
	}

	@Override
	public final RequestOptions dontTransform() {
		return (GlideRequestOptions) super.dontTransform();
	}

	/**
	 * Public entry used by GlideRequestManager.setRequestOptions to copy options of another type into a new
	 * instance of this class.
	 */
	public final GlideRequestOptions applyRequestOptions(BaseRequestOptions<?> other) {
		// Calls the parent apply rather than this class's apply, and declares the subclass as its
		// return type so the manager can pass the result on without a cast.
		return (GlideRequestOptions) super.apply(other);
	}

	@Override
	public final RequestOptions apply(BaseRequestOptions<?> other) {
		return (GlideRequestOptions) super.apply(other);
	}

	@Override
	public final RequestOptions autoClone() {
		// After autoClone, a change to a locked instance makes a copy instead of throwing, and the
		// copy still comes back cast to this type.
		return (GlideRequestOptions) super.autoClone();
	}

	@Override
	public final RequestOptions centerCrop() {
		return (GlideRequestOptions) super.centerCrop();
	}

	@Override
	public final GlideRequestOptions clone() {
		// Copies come back as this type.
		return (GlideRequestOptions) super.clone();
	}

	@Override
	public final RequestOptions decode(Class clazz) {
		// Sets the class the decoder must produce, for example Bitmap.class.
		return (GlideRequestOptions) super.decode(clazz);
	}

	@Override
	public final RequestOptions diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
		return (GlideRequestOptions) super.diskCacheStrategy(cacheStrategy);
	}

	@Override
	public final RequestOptions dontAnimate() {
		return (GlideRequestOptions) super.dontAnimate();
	}

	@Override
	public final RequestOptions fitCenter() {
		return (GlideRequestOptions) super.fitCenter();
	}

	/**
	 * Once locked, later changes throw IllegalStateException unless autoClone was called; no cast
	 * is needed because the same instance comes back.
	 */
	@Override
	public final RequestOptions lock() {
		// Locks and returns this same instance.
		return super.lock();
	}

	@Override
	public final RequestOptions optionalCenterCrop() {
		return (GlideRequestOptions) super.optionalCenterCrop();
	}

	@Override
	public final RequestOptions optionalCenterInside() {
		return (GlideRequestOptions) super.optionalCenterInside();
	}

	@Override
	public final RequestOptions optionalFitCenter() {
		return (GlideRequestOptions) super.optionalFitCenter();
	}

	@Override
	public final RequestOptions override(int width, int height) {
		// Sizes are in pixels; override(300, 300) loads for a 300 by 300 target whatever the
		// view's size.
		return (GlideRequestOptions) super.override(width, height);
	}

	@Override
	public final RequestOptions circleCrop() {
		return (GlideRequestOptions) super.circleCrop();
	}

	@Override
	public final RequestOptions placeholder(Drawable drawable) {
		return (GlideRequestOptions) super.placeholder(drawable);
	}

	@Override
	public final RequestOptions priority(Priority priority) {
		return (GlideRequestOptions) super.priority(priority);
	}

	@Override
	public final RequestOptions set(Option option, Object value) {
		// Each option key holds one value, and setting it again replaces the previous value, which
		// is how a later downsample call overwrites an earlier choice.
		return (GlideRequestOptions) super.set(option, value);
	}

	@Override
	public final RequestOptions signature(Key signature) {
		return (GlideRequestOptions) super.signature(signature);
	}

	@Override
	public final RequestOptions sizeMultiplier(float sizeMultiplier) {
		// The parent rejects values outside 0 to 1 with IllegalArgumentException.
		return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
	}

	@Override
	public final RequestOptions downsample(DownsampleStrategy downsample) {
		// The downsample choice is stored under the key DownsampleStrategy.OPTION through set.
		return (GlideRequestOptions) set(DownsampleStrategy.OPTION, downsample);
	}
}
