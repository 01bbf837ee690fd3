/*
 * Subclass of Glide's RequestBuilder whose overrides each call the parent method and cast the
 * returned builder to GlideRequestBuilder, so a chain started from GlideRequestManager.as keeps
 * this type. GlideRequestManager.as creates each instance and passes itself in as the manager. No
 * fields are added here: all request state lives in the parent. Each cast throws
 * ClassCastException if a parent method hands back a builder of another class.
 */
package app.glide.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * The type Glide request builder.
 *
 */
public final class GlideRequestBuilder extends RequestBuilder {

	/**
	 * Instantiates a new Glide request builder.
	 *
	 */
	public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class clazz, Context context) {
		// All four arguments go to the parent unchanged; GlideRequestManager.as passes its Glide
		// instance, itself, the requested resource class and its context.
		super(glide, requestManager, clazz, context);
	}

	@Override
	public final RequestBuilder getDownloadOnlyRequest() {
		return (GlideRequestBuilder) super.getDownloadOnlyRequest();
	}

	@Override
	public final RequestBuilder load(Integer resourceId) {
		return (GlideRequestBuilder) super.load(resourceId);
	}

	@Override
	public final RequestBuilder load(File file) {
		// File, Uri, Object and String loads all go through load, so they share one path for
		// setting the model.
		return (GlideRequestBuilder) super.load(file);
	}

	@Override
	public final RequestBuilder transition(TransitionOptions transitionOptions) {
		// Transition options control how the loaded resource is shown; like the other setters, the
		// result is cast and not copied, so the chain continues on the builder the parent
		// returned.
		return (GlideRequestBuilder) super.transition(transitionOptions);
	}

	@Override
	public final RequestBuilder load(Uri uri) {
		return (GlideRequestBuilder) super.load(uri);
	}

	@Override
	public final RequestBuilder load(Object model) {
		// Generic entry for any model object; Glide picks the loader from the model's runtime
		// class when the request runs.
		return (GlideRequestBuilder) super.load(model);
	}

	@Override
	public final RequestBuilder load(String string) {
		return (GlideRequestBuilder) super.load(string);
	}

	@Override
	public final RequestBuilder load(Drawable colorDrawable) {
		return (GlideRequestBuilder) super.load(colorDrawable);
	}

	@Override
	public final RequestBuilder addListener(RequestListener listener) {
		return (GlideRequestBuilder) super.addListener(listener);
	}

	@Override
	public final RequestBuilder apply(BaseRequestOptions options) {
		// Settings in options are merged into this builder and replace the builder's matching
		// ones, so a GlideRequestOptions can carry a shared set of choices.
		return (GlideRequestBuilder) super.apply(options);
	}

	@Override
	public final RequestBuilder skipMemoryCache(boolean isMemoryCacheable) {
		// Passing true makes the load bypass Glide's memory cache; the argument goes to the parent
		// as given.
		return (GlideRequestBuilder) super.skipMemoryCache(isMemoryCacheable);
	}

	@Override
	public final RequestBuilder transform(Transformation strategy) {
		// The transformation is applied to the decoded resource and replaces one set earlier for
		// the same resource class, for example by centerCrop.
		return (GlideRequestBuilder) super.transform(strategy);
	}

	@Override
	public final RequestBuilder dontTransform() {
		// Clears the transformations set so far, including centerCrop, fitCenter or circleCrop
		// choices.
		return (GlideRequestBuilder) super.dontTransform();
	}

	@Override
	public final RequestBuilder centerCrop() {
		return (GlideRequestBuilder) super.centerCrop();
	}

	@Override
	public final RequestBuilder decode(Class clazz) {
		return (GlideRequestBuilder) super.decode(clazz);
	}

	@Override
	public final RequestBuilder diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
		return (GlideRequestBuilder) super.diskCacheStrategy(cacheStrategy);
	}

	@Override
	public final RequestBuilder disallowHardwareConfig() {
		return (GlideRequestBuilder) super.disallowHardwareConfig();
	}

	@Override
	public final RequestBuilder dontAnimate() {
		return (GlideRequestBuilder) super.dontAnimate();
	}

	@Override
	public final RequestBuilder fitCenter() {
		return (GlideRequestBuilder) super.fitCenter();
	}

	@Override
	public final RequestBuilder optionalCenterCrop() {
		// The optional variants apply the transformation only to resource types that support it
		// and skip the rest instead of failing the load.
		return (GlideRequestBuilder) super.optionalCenterCrop();
	}

	@Override
	public final RequestBuilder optionalCenterInside() {
		return (GlideRequestBuilder) super.optionalCenterInside();
	}

	@Override
	public final RequestBuilder optionalFitCenter() {
		return (GlideRequestBuilder) super.optionalFitCenter();
	}

	@Override
	public final RequestBuilder override(int width, int height) {
		// Width and height are in pixels and fix the target size instead of taking it from the
		// view; override(200, 100) decodes for a 200 by 100 target.
		return (GlideRequestBuilder) super.override(width, height);
	}

	@Override
	public final RequestBuilder circleCrop() {
		return (GlideRequestBuilder) super.circleCrop();
	}

	@Override
	public final RequestBuilder placeholder(Drawable drawable) {
		return (GlideRequestBuilder) super.placeholder(drawable);
	}

	@Override
	public final RequestBuilder priority(Priority priority) {
		return (GlideRequestBuilder) super.priority(priority);
	}

	@Override
	public final RequestBuilder set(Option option, Object value) {
		// Stores value under option in the request's options; downsample below routes through this
		// method.
		return (GlideRequestBuilder) super.set(option, value);
	}

	@Override
	public final RequestBuilder signature(Key signature) {
		return (GlideRequestBuilder) super.signature(signature);
	}

	@Override
	public final RequestBuilder sizeMultiplier(float sizeMultiplier) {
		// The multiplier scales the target size and must be between 0 and 1, or the parent throws
		// IllegalArgumentException; 0.5 on a 400 px target loads at 200 px.
		return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
	}

	/**
	 * Calls this class's set rather than the parent's downsample, so the value also passes through
	 * the set override and its cast.
	 */
	@Override
	public final RequestBuilder downsample(DownsampleStrategy downsample) {
		// As in GlideRequestOptions, the downsample choice is set through set under DownsampleStrategy.OPTION.
		return (GlideRequestBuilder) set(DownsampleStrategy.OPTION, downsample);
	}

	/**
	 * The covariant return type lets callers take a GlideRequestBuilder copy without a cast.
	 */
	@Override
	public final GlideRequestBuilder clone() {
		return (GlideRequestBuilder) super.clone();
	}
}
