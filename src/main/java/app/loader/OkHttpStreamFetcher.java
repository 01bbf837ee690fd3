package app.loader;

import android.util.Log;

import util.io.LimitedInputStream;
import util.io.Preconditions;

import http.CallFactory;
import http.HeadersBuilder;
import http.HttpCall;
import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import http.HttpResponseBody;
import http.RequestBuilder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import load.HttpException;
import model.ThreadScheduler;

/**
 * Glide fetcher that requests the model's URL with its headers through an asynchronous HTTP call
 * and hands the response body to Glide as a stream.
 */
public final class OkHttpStreamFetcher implements DataFetcher, HttpCallback {
    /**
     * Volatile because cancel() can run on a different thread than loadData().
     */
    public volatile HttpCall call;
    public DataFetcher.DataCallback callback;
    public final CallFactory client;
    public LimitedInputStream stream;
    public final ThreadScheduler url;
    public HttpResponseBody response;

    public OkHttpStreamFetcher(CallFactory client, ThreadScheduler url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        RequestBuilder request = new RequestBuilder(0);
        request.url(this.url.toUrlString());
        for (Map.Entry<String, String> entry : this.url.headers.getHeaders().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            HeadersBuilder headers = (HeadersBuilder) request.headers;
            headers.add(key, value);
        }
        HttpRequest build = request.build();
        // Stored before enqueue(), because onResponse() and onFailure() both call it and may run
        // as soon as the call is queued.
        this.callback = callback;
        HttpClient httpClient = (HttpClient) this.client;
        this.call = HttpCall.newCall(httpClient, build);
        this.call.enqueue(this);
    }

    @Override
    public final void onFailure(IOException exception) {
        Log.isLoggable("OkHttpFetcher", 3);
        this.callback.onLoadFailed(exception);
    }

    @Override
    public final void onResponse(HttpResponse response) {
        // Kept even for an unsuccessful response so that cleanup() still closes the body.
        this.response = response.body;
        if (response.isSuccessful()) {
            HttpResponseBody responseBody = this.response;
            Preconditions.checkNotNull(responseBody, "Argument must not be null");
            long contentLength = responseBody.contentLength();
            HttpResponseBody responseBody2 = this.response;
            LimitedInputStream inputStream = new LimitedInputStream(responseBody2.byteStream(), contentLength);
            this.stream = inputStream;
            this.callback.onDataReady(this.stream);
            return;
        }
        // Any unsuccessful status is reported as a failure with the response's message and code;
        // no stream is handed out.
        this.callback.onLoadFailed(new HttpException(response.message, response.code, null));
    }

    @Override
    public final void cleanup() {
        // The wrapping stream is closed before the body, and a close error is ignored so the body
        // still gets closed.
        try {
            if (this.stream != null) {
                this.stream.close();
            }
        } catch (IOException ignored) {
        }
        if (this.response != null) {
            this.response.close();
        }
        this.callback = null;
    }

    @Override
    public final void cancel() {
        // Read into a local once, so the null check and cancel() use the same call even if the
        // field changes meanwhile.
        HttpCall currentCall = this.call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final int getDataSource() {
        return 2;
    }
}
