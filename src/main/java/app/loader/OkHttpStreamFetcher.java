/*
 * Fetches a GlideUrl over OkHttp and hands Glide the response body as an InputStream. loadData
 * builds and enqueues the request, and OkHttp then calls onFailure or onResponse on its own
 * thread; both report through the stored callback. The stream and body kept in fields are closed
 * by cleanup once Glide is done with the data. cancel can arrive from another thread after
 * loadData.
 */
package app.loader;

import android.util.Log;

import util.io.LimitedInputStream;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStreamFetcher implements DataFetcher, Callback {
    /**
     * Volatile so that cancel, called from another thread, sees the call created by loadData; it
     * stays null until loadData runs.
     */
    public volatile Call call;
    public DataFetcher.DataCallback callback;
    public final Call.Factory client;
    public LimitedInputStream stream;
    public final GlideUrl url;
    public ResponseBody response;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        Request.Builder request = new Request.Builder();
        request.url(this.url.toStringUrl());
        for (Map.Entry<String, String> entry : this.url.getHeaders().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            request.addHeader(key, value);
        }
        Request build = request.build();
        // The callback is stored before enqueue because the response callbacks can run as soon as
        // the call is queued.
        this.callback = callback;
        this.call = this.client.newCall(build);
        this.call.enqueue(this);
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        Log.isLoggable("OkHttpFetcher", 3);
        this.callback.onLoadFailed(exception);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The body is kept in a field even for failed responses, so cleanup can still close it.
        this.response = response.body();
        if (response.isSuccessful()) {
            ResponseBody responseBody = this.response;
            Preconditions.checkNotNull(responseBody, "Argument must not be null");
            long contentLength = responseBody.contentLength();
            ResponseBody responseBody2 = this.response;
            // contentLength is -1 when the server declares no length, and that value is passed to
            // LimitedInputStream as is.
            LimitedInputStream inputStream = new LimitedInputStream(responseBody2.byteStream(), contentLength);
            this.stream = inputStream;
            this.callback.onDataReady(this.stream);
            return;
        }
        this.callback.onLoadFailed(new HttpException(response.message(), response.code(), null));
    }

    @Override
    public final void cleanup() {
        // A failure while closing the stream is ignored so that the body below is still closed.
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
        Call currentCall = this.call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;

    }
}
