package app.glide.progress;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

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
	public final RequestBuilder a(Class clazz) {
		// Every builder this manager creates is a GlideRequestBuilder; the casts below hold only
		// when the parent builds through this method.
		return new GlideRequestBuilder(a, this, clazz, b);
	}

	@Override
	public final RequestBuilder b() {
		return (GlideRequestBuilder) super.b();
	}

	@Override
	public final RequestBuilder c() {
		// Drawable loads come straight from a(Drawable.class).
		return (GlideRequestBuilder) a(Drawable.class);
	}

	@Override
	public final RequestBuilder e(ColorDrawable colorDrawable) {
		return (GlideRequestBuilder) super.e(colorDrawable);
	}

	@Override
	public final RequestBuilder f(Uri uri) {
		return (GlideRequestBuilder) super.f(uri);
	}

	@Override
	public final RequestBuilder g(File file) {
		return (GlideRequestBuilder) super.g(file);
	}

	@Override
	public final RequestBuilder h(Comparable comparable) {
		return (GlideRequestBuilder) super.h(comparable);
	}

	@Override
	public final RequestBuilder i(Integer num) {
		return (GlideRequestBuilder) super.i(num);
	}

	@Override
	public final RequestBuilder j(String str) {
		return (GlideRequestBuilder) super.j(str);
	}

	@Override
	public final synchronized RequestManager n(x1.g options) {
		// Returns this instance so the synchronized call can still be chained.
		super.n(options);
		return this;
	}

	@Override
	public final void o(x1.g options) {
		// Options of any other type are copied into a fresh GlideRequestOptions before being
		// stored, so the parent always receives this type; GlideRequestOptions instances pass
		// through unchanged.
		super.o((!(options instanceof GlideRequestOptions)) ? (new GlideRequestOptions()).applyRequestOptions(options) : options);
	}
}
