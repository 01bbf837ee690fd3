package app.glide.progress;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import g1.i;

import i1.s_2;

import java.io.File;

import m0.o_2;

import p1.r;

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
		// Glide, manager, resource class and context are passed to RequestBuilder unchanged.
		super(glide, requestManager, clazz, context);
	}

	/**
	 * As in GlideRequestOptions, every override casts the parent result, so fluent calls on a
	 * builder keep this type and fail fast if the parent returns another class.
	 */
	@Override
	public final RequestBuilder Z() {
		return (GlideRequestBuilder) super.Z();
	}

	@Override
	public final RequestBuilder R(Integer num) {
		return (GlideRequestBuilder) super.R(num);
	}

	@Override
	public final RequestBuilder Q(File file) {
		// File, Uri, Object and String loads all route through X, so they share one path for
		// setting the model.
		return (GlideRequestBuilder) X(file);
	}

	@Override
	public final RequestBuilder a0(TransitionOptions transitionOptions) {
		return (GlideRequestBuilder) super.a0(transitionOptions);
	}

	@Override
	public final RequestBuilder P(Uri uri) {
		return (GlideRequestBuilder) X(uri);
	}

	@Override
	public final RequestBuilder V(Object obj) {
		return (GlideRequestBuilder) X(obj);
	}

	@Override
	public final RequestBuilder W(String str) {
		return (GlideRequestBuilder) X(str);
	}

	@Override
	public final RequestBuilder O(ColorDrawable colorDrawable) {
		return (GlideRequestBuilder) super.O(colorDrawable);
	}

	@Override
	public final RequestBuilder N(o_2 model) {
		return (GlideRequestBuilder) super.N(model);
	}

	@Override
	public final RequestBuilder G(x1.f listener) {
		return (GlideRequestBuilder) super.G(listener);
	}

	@Override
	public final RequestBuilder H_2(x1.a_2 options) {
		return (GlideRequestBuilder) super.H_2(options);
	}

	@Override
	public final x1.a_2 A(boolean isMemoryCacheable) {
		return (GlideRequestBuilder) super.A(isMemoryCacheable);
	}

	@Override
	public final x1.a_2 D(p1.e_2 strategy) {
		// Calls B with true instead of the parent D.
		return (GlideRequestBuilder) B(strategy, true);
	}

	@Override
	public final x1.a_2 F() {
		return (GlideRequestBuilder) super.F();
	}

	@Override
	public final x1.a_2 b(x1.a_2 other) {
		// Merging options goes through H_2, the same path as the RequestBuilder overload above.
		return (GlideRequestBuilder) super.H_2(other);
	}

	@Override
	public final x1.a_2 d() {
		return (GlideRequestBuilder) super.d();
	}

	@Override
	public final x1.a_2 e_5() {
		// Copies are made with J_2, which clone also uses, so both produce the same kind of copy.
		return (GlideRequestBuilder) super.J_2();
	}

	@Override
	public final x1.a_2 f(Class clazz) {
		return (GlideRequestBuilder) super.f(clazz);
	}

	@Override
	public final x1.a_2 g(s_2 cacheStrategy) {
		return (GlideRequestBuilder) super.g(cacheStrategy);
	}

	@Override
	public final x1.a_2 h() {
		return (GlideRequestBuilder) super.h();
	}

	@Override
	public final x1.a_2 i() {
		return (GlideRequestBuilder) super.i();
	}

	@Override
	public final x1.a_2 k() {
		return (GlideRequestBuilder) super.k();
	}

	@Override
	public final x1.a_2 n() {
		return (GlideRequestBuilder) super.n();
	}

	@Override
	public final x1.a_2 o() {
		return (GlideRequestBuilder) super.o();
	}

	@Override
	public final x1.a_2 p() {
		return (GlideRequestBuilder) super.p();
	}

	@Override
	public final x1.a_2 r(int i, int i2) {
		return (GlideRequestBuilder) super.r(i, i2);
	}

	@Override
	public final x1.a_2 s() {
		return (GlideRequestBuilder) super.s();
	}

	@Override
	public final x1.a_2 t(Drawable drawable) {
		return (GlideRequestBuilder) super.t(drawable);
	}

	@Override
	public final x1.a_2 u(Priority priority) {
		return (GlideRequestBuilder) super.u(priority);
	}

	@Override
	public final x1.a_2 x(i option, Object obj) {
		return (GlideRequestBuilder) super.x(option, obj);
	}

	@Override
	public final x1.a_2 y(g1.f signature) {
		return (GlideRequestBuilder) super.y(signature);
	}

	@Override
	public final x1.a_2 z(float f) {
		return (GlideRequestBuilder) super.z(f);
	}

	@Override
	public final x1.a_2 j(r downsample) {
		// As in GlideRequestOptions, the downsample choice is set through x under the key r.f.
		return (GlideRequestBuilder) x(r.f, downsample);
	}

	@Override
	public final RequestBuilder J_2() {
		return (GlideRequestBuilder) super.J_2();
	}

	@Override
	public final Object clone() {
		return (GlideRequestBuilder) super.J_2();
	}
}
