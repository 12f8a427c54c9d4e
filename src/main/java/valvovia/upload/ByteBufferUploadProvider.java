/*
 * Serves an in-memory ByteBuffer as a Cronet upload body. read copies from the buffer's current
 * position into each chunk Cronet hands over, advancing that position, and rewind sets the
 * position back to zero so the body can be sent again.
 */
package valvovia.upload;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class ByteBufferUploadProvider extends UploadDataProvider {
    public final ByteBuffer buffer;

    public ByteBufferUploadProvider(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final long getLength() {
        // Reports the limit, so the length counts from index 0 whatever the current position.
        return this.buffer.limit();
    }

    @Override
    public final void read(UploadDataSink uploadDataSink, ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalStateException("Cronet passed a buffer with no bytes remaining");
        }
        if (buffer.remaining() >= this.buffer.remaining()) {
            buffer.put(this.buffer);
        } else {
            // Copy only as much as fits, then restore the original limit.
            int limit = this.buffer.limit();
            // For example, with 8 bytes free in Cronet's buffer and the source at position 10 with
            // limit 30, the limit drops to 18 and 8 bytes are copied; the limit is then restored
            // to 30 and the position is left at 18.
            int position = this.buffer.position();
            ((Buffer) this.buffer).limit(buffer.remaining() + position);
            buffer.put(this.buffer);
            ((Buffer) this.buffer).limit(limit);
        }
        uploadDataSink.onReadSucceeded(false);
    }

    @Override
    public final void rewind(UploadDataSink uploadDataSink) {
        ((Buffer) this.buffer).position(0);
        uploadDataSink.onRewindSucceeded();
    }
}
