package util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts bytes read and, at end of stream, throws if fewer than expected arrived.
 */
public final class LimitedInputStream extends FilterInputStream {
    public int count;
    public final long expected;

    public LimitedInputStream(InputStream inputStream, long expected) {
        super(inputStream);
        this.expected = expected;
    }

    /**
     * A negative read marks end of stream. Example: expected 100, 60 read, then -1 throws with
     * expected 100, read 60.
     */
    public final void countBytes(int read) throws IOException {
        if (read >= 0) {
            this.count += read;
            return;
        }
        long readSoFar = this.count;
        long expected = this.expected;
        if (expected - readSoFar <= 0) {
            return;
        }
        throw new IOException("Failed to read all expected data, expected: " + expected + ", but read: " + this.count);
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports the larger of the bytes still expected and what the wrapped stream has ready.
        return (int) Math.max(this.expected - this.count, this.in.available());
    }

    @Override
    public final synchronized int read() throws IOException {
        int read;
        read = super.read();
        // Maps one byte to a count of 1, so single and bulk reads share the same check.
        countBytes(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        // Routed through the three-argument read so each byte is counted once.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int read;
        read = super.read(buffer, offset, length);
        countBytes(read);
        return read;
    }
}
