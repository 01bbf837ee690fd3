package app.glide.progress;

import cb.a1_2;
import cb.h0_2;
import cb.i0_2;
import cb.v0_2;
import cb.z0_2;

import java.io.IOException;

/**
 * The type Progress interceptor
 *
 */
public final class ProgressInterceptor implements i0_2 {
	@Override
	public final a1_2 intercept(h0_2 chain) throws IOException {
		final gb.f realChain = (gb.f) chain;
		v0_2 request = realChain.f;

		// The request proceeds first; only the body is replaced, so status and headers stay as
		// returned.
		final a1_2 response = realChain.a(request);

		// Wrap the body so that reading it reports download progress
		z0_2 builder = new z0_2(response);
		// This value becomes the listener lookup key in ProgressSource, so it must equal the
		// string given to registerListener.
		final ProgressResponseBody continuatedResponseBody = new ProgressResponseBody(request.a.i, ProgressRegistry.progressTracker, response.g);

		builder.g = continuatedResponseBody;
		return builder.a();
	}
}
