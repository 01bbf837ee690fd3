/*
 * OkHttp interceptor that passes the request on unchanged and swaps the response body for a
 * ProgressResponseBody keyed by the request URL string. Reading the body then reports progress to
 * the listener registered in ProgressRegistry under that same string.
 */
package app.glide.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The type Progress interceptor
 *
 */
public final class ProgressInterceptor implements Interceptor {
	@Override
	public final Response intercept(Chain chain) throws IOException {
		final Chain realChain = chain;
		Request request = realChain.request();

		final Response response = realChain.proceed(request);

		// Wrap the body so that reading it reports download progress
		Response.Builder builder = response.newBuilder();
		// The key must equal the string passed to registerListener, or no listener is found.
		final ProgressResponseBody continuatedResponseBody = new ProgressResponseBody(request.url().toString(), ProgressRegistry.progressTracker, response.body());

		builder.body(continuatedResponseBody);
		return builder.build();

	}
}
