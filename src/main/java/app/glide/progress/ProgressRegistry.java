package app.glide.progress;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public abstract class ProgressRegistry {

	/**
	 * Synchronized because it is written by registerListener callers and read from main-thread
	 * posts.
	 */
	public static final Map<String, ProgressListener> listeners = Collections.synchronizedMap(new HashMap<>());

	public static OkHttpClient callbackSink;


	public static final androidx.constraintlayout.core.state.DownloadProgressTracker progressTracker = new androidx.constraintlayout.core.state.DownloadProgressTracker();

	/**
	 * Register a progress listener.
	 *
	 * @param url      The url on which you want to listen to progress events
	 * @param listener The listener to add
	 */
	public static void registerListener(final String url, final ProgressListener listener) {
		// Null or empty URLs are ignored, and the listener gets no initial call.
		if (TextUtils.isEmpty(url)) return;
		listeners.put(url, listener);
		// The listener receives 0 immediately, before any bytes arrive.
		listener.onProgress(0);
	}
}
