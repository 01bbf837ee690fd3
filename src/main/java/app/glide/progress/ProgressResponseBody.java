package app.glide.progress;

import android.os.Handler;
import android.os.Looper;

import cb.d1_2;
import cb.j0;

import nb.i;
import nb.v_2;

/**
 * The type Progress response body
 *
 */
public final class ProgressResponseBody extends d1_2 {

	/**
	 * Bound to the main looper, so listener callbacks posted here run on the UI thread.
	 */
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public final String url;
	public final d1_2 delegate;

	public v_2 bufferedSource;

	/**
	 * ProgressSource only checks this for null; a null value turns off progress posts.
	 */
	public final androidx.constraintlayout.core.state.d progressRegistry;

	/**
	 * Instantiates a new Progress response body.
	 *
	 */
	public ProgressResponseBody(final String url, final androidx.constraintlayout.core.state.d progressRegistry, final d1_2 delegate) {
		this.url = url;
		this.progressRegistry = progressRegistry;
		this.delegate = delegate;
	}

	@Override
	public final j0 contentType() {
		return delegate.contentType();
	}

	@Override
	public final long contentLength() {
		// The length comes from the wrapped body; -1 makes listeners receive -1.
		return delegate.contentLength();
	}

	@Override
	public final i source() {
		// Wrapped once and cached, so repeated source() calls share one buffer and one byte count.
		if (bufferedSource == null) {
			bufferedSource = new v_2(new ProgressSource(this, delegate.source()));
		}
		return bufferedSource;
	}
}
