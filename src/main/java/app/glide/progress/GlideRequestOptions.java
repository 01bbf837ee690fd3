package app.glide.progress;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import g1.i;

import i1.s_2;

import p1.r;

/**
 * The type Glide request options.
 */
public final class GlideRequestOptions extends x1.g {

	/**
	 * Each override casts the parent result to this type, so chained option calls keep a
	 * GlideRequestOptions; a parent result of another class fails with ClassCastException.
	 */
	@Override
	public final x1.a_2 A(boolean isMemoryCacheable) {
		return (GlideRequestOptions) super.A(true);
	}

	@Override
	public final x1.a_2 D(p1.e_2 strategy) {
		return (GlideRequestOptions) B(strategy, true);
	}

	@Override
	public final x1.a_2 F() {
		return (GlideRequestOptions) super.F();
	}

	/**
	 * Public entry used by GlideRequestManager.o to copy options of another type into a new
	 * instance of this class.
	 */
	public final GlideRequestOptions applyRequestOptions(x1.a_2 other) {
		return (GlideRequestOptions) super.b(other);
	}

	@Override
	public final x1.a_2 b(x1.a_2 other) {
		return (GlideRequestOptions) super.b(other);
	}

	@Override
	public final x1.a_2 c() {
		return (GlideRequestOptions) super.c();
	}

	@Override
	public final x1.a_2 d() {
		throw null;
	}

	@Override
	public final Object clone() {
		// Cloning goes through e_5 rather than Object.clone, so copies come back as this type.
		return (GlideRequestOptions) super.e_5();
	}

	@Override
	public final x1.a_2 e_5() {
		return (GlideRequestOptions) super.e_5();
	}

	@Override
	public final x1.a_2 f(Class clazz) {
		return (GlideRequestOptions) super.f(clazz);
	}

	@Override
	public final x1.a_2 g(s_2 cacheStrategy) {
		return (GlideRequestOptions) super.g(cacheStrategy);
	}

	@Override
	public final x1.a_2 i() {
		return (GlideRequestOptions) super.i();
	}

	@Override
	public final x1.a_2 k() {
		return (GlideRequestOptions) super.k();
	}

	@Override
	public final x1.a_2 m() {
		// Sets the flag directly and returns this same instance, with no call to the parent.
		this.t = true;
		return this;
	}

	@Override
	public final x1.a_2 n() {
		return (GlideRequestOptions) super.n();
	}

	@Override
	public final x1.a_2 o() {
		return (GlideRequestOptions) super.o();
	}

	@Override
	public final x1.a_2 p() {
		return (GlideRequestOptions) super.p();
	}

	@Override
	public final x1.a_2 r(int i, int i2) {
		return (GlideRequestOptions) super.r(i, i2);
	}

	@Override
	public final x1.a_2 s() {
		return (GlideRequestOptions) super.s();
	}

	@Override
	public final x1.a_2 t(Drawable drawable) {
		return (GlideRequestOptions) super.t(drawable);
	}

	@Override
	public final x1.a_2 u(Priority priority) {
		return (GlideRequestOptions) super.u(priority);
	}

	@Override
	public final x1.a_2 x(i option, Object obj) {
		return (GlideRequestOptions) super.x(option, obj);
	}

	@Override
	public final x1.a_2 y(g1.f signature) {
		return (GlideRequestOptions) super.y(signature);
	}

	@Override
	public final x1.a_2 z(float f) {
		return (GlideRequestOptions) super.z(f);
	}

	@Override
	public final x1.a_2 j(r downsample) {
		// The downsample choice is stored under the key r.f through x, not through the parent j.
		return (GlideRequestOptions) x(r.f, downsample);
	}
}
