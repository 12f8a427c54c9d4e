/*
 * Serves a ByteBuffer's contents to Android media APIs through MediaDataSource. The reported size
 * is the buffer's limit, and each read moves the shared buffer position to the requested offset
 * before copying.
 */
package valvovia.helpers;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override // java.io.Closeable, android.media.MediaDataSource, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        return this.buffer.limit();
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] bytes, int offset, int size) {
        // At or past the limit, -1 signals end of data. Otherwise the copy is clipped to what
        // remains: with limit 100, a read at position 90 asking for 20 bytes copies 10 and returns
        // 10.
        if (position >= this.buffer.limit()) {
            return -1;
        }
        this.buffer.position((int) position);
        int min = Math.min(size, this.buffer.remaining());
        this.buffer.get(bytes, offset, min);
        return min;
    }
}
