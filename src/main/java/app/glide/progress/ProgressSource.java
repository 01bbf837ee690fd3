/*
 * ForwardingSource that adds up the bytes read from the wrapped source. Each time the total
 * changes, it posts a task to the main thread that reports progress to the listener registered for
 * the response URL. Progress is given out of 10000 (hundredths of a percent), or -1 when the
 * length is unknown.
 */
package app.glide.progress;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * The type Progress source
 *
 */
public final class ProgressSource extends ForwardingSource {
	public long bytesRead;

	public long lastNotifiedProgress;

	public final ProgressResponseBody responseBody;

	/**
	 * Instantiates a new Progress source.
	 *
	 */
	public ProgressSource(final ProgressResponseBody responseBody, final Source source) {
		super(source);
		this.responseBody = responseBody;
	}

	@Override
	public final long read(Buffer sink, long byteCount) throws IOException {
		final long bytesJustRead = delegate().read(sink, 8192L);

		// End of stream returns -1, which counts as 0 bytes, so the total stays equal to
		// lastNotifiedProgress and nothing is posted.
		final long actualBytesJustRead = bytesJustRead == -1 ? 0 : bytesJustRead;

		this.bytesRead += actualBytesJustRead;

		if (responseBody.progressRegistry != null && lastNotifiedProgress != bytesRead) {
			this.lastNotifiedProgress = bytesRead;

			// Listeners are notified on the main thread
			ProgressResponseBody.mainHandler.post(() -> {
				// The task reads the fields when it runs, not when it was posted, so it reports
				// the latest count.
				final ProgressListener progressListener = ProgressRegistry.listeners.get(responseBody.url);

				if (progressListener != null) {
					final long contentLength = responseBody.contentLength();
					boolean isLengthAvailable = contentLength != -1;
					// Example: 5000 of 20000 bytes gives 5000 * 10000 / 20000 = 2500, that is 25%.
					final int prog = isLengthAvailable ? (int) (lastNotifiedProgress * 10000 / contentLength) : -1;

					progressListener.onProgress(prog);

					// Once the total matches the length, the URL maps to null, so later tasks find
					// no listener; with an unknown length of -1, the entry is left in place.
					if (bytesRead == contentLength) {
						ProgressRegistry.listeners.put(responseBody.url, null);
					}
				}
			});
		}

		return bytesJustRead;
	}
}
