package app.bytebuffer;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

/**
 * Rewinder factory for ByteBuffer data; every build wraps the given buffer in a new
 * ByteBufferRewinder.
 */
public final class ByteBufferFetcherFactory implements DataRewinder.Factory {
    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final DataRewinder build(Object data) {
        // The cast throws ClassCastException unless data is a ByteBuffer, which matches
        // getDataClass.
        ByteBuffer byteBuffer = (ByteBuffer) data;
        return new ByteBufferRewinder(byteBuffer);

    }
}
