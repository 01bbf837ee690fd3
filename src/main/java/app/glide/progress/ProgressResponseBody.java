/*
 * ResponseBody wrapper that takes its type and length from the wrapped body and counts bytes as
 * its source is read. On the first call, source() builds one buffered ProgressSource over the
 * delegate's source and keeps it in bufferedSource. Every later call returns that same source, so
 * the byte count is not restarted.
 */
package app.glide.progress;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * The type Progress response body
 *
 */
public final class ProgressResponseBody extends ResponseBody {

	/**
	 * A static handler on the main looper; ProgressSource posts listener calls through it so they
	 * run on the UI thread.
	 */
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public final String url;
	public final ResponseBody delegate;

	public BufferedSource bufferedSource;

	public final androidx.constraintlayout.core.state.DownloadProgressTracker progressRegistry;

	/**
	 * Instantiates a new Progress response body.
	 *
	 */
	public ProgressResponseBody(final String url, final androidx.constraintlayout.core.state.DownloadProgressTracker progressRegistry, final ResponseBody delegate) {
		this.url = url;
		this.progressRegistry = progressRegistry;
		this.delegate = delegate;
	}

	@Override
	public final MediaType contentType() {
		return delegate.contentType();
	}

	@Override
	public final long contentLength() {
		return delegate.contentLength();
	}

	@Override
	public final BufferedSource source() {
		if (bufferedSource == null) {
			bufferedSource = Okio.buffer(new ProgressSource(this, delegate.source()));

		}
		return bufferedSource;
	}
}
