/*
 * Subclass of Glide's RequestManager that hands out GlideRequestBuilder instances and keeps its
 * request options as GlideRequestOptions. Only as() constructs a builder. asDrawable and the load
 * overloads get their builders from the parent or from as() and cast them. setRequestOptions
 * converts any other options type on the way in, and both option methods are synchronized on the
 * manager.
 */
package app.glide.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Custom RequestManager
 *
 */
public final class GlideRequestManager extends RequestManager {

	public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	@Override
	public final RequestBuilder as(Class clazz) {
		// Each builder made here receives this manager, so the requests it starts are tracked with
		// this manager's lifecycle, and the casts in this class depend on the parent creating
		// builders through this method.
		return new GlideRequestBuilder(glide, this, clazz, context);
	}

	@Override
	public final RequestBuilder asBitmap() {
		return (GlideRequestBuilder) super.asBitmap();
	}

	@Override
	public final RequestBuilder asDrawable() {
		// Drawable loads come straight from as(Drawable.class).
		return (GlideRequestBuilder) as(Drawable.class);
	}

	@Override
	public final RequestBuilder load(Drawable colorDrawable) {
		return (GlideRequestBuilder) super.load(colorDrawable);
	}

	@Override
	public final RequestBuilder load(Uri uri) {
		return (GlideRequestBuilder) super.load(uri);
	}

	@Override
	public final RequestBuilder load(File file) {
		return (GlideRequestBuilder) super.load(file);
	}

	@Override
	public final RequestBuilder load(Object model) {
		return (GlideRequestBuilder) super.load(model);
	}

	@Override
	public final RequestBuilder load(Integer resourceId) {
		return (GlideRequestBuilder) super.load(resourceId);
	}

	@Override
	public final RequestBuilder load(String string) {
		return (GlideRequestBuilder) super.load(string);
	}

	@Override
	public final synchronized RequestManager applyDefaultRequestOptions(RequestOptions options) {
		super.applyDefaultRequestOptions(options);
		// Returns this manager and not a builder, so calls can be chained on the manager.
		return this;
	}

	@Override
	public final synchronized void setRequestOptions(RequestOptions options) {
		// Options already of type GlideRequestOptions are passed on as given; any other
		// RequestOptions is copied into a fresh GlideRequestOptions, so what reaches the parent is
		// always that type.
		super.setRequestOptions((!(options instanceof GlideRequestOptions)) ? (new GlideRequestOptions()).applyRequestOptions(options) : options);

	}
}
