/*
 * Reads big-endian shorts at absolute offsets from a byte array, with the readable range cut to
 * the limit given at construction.
 */
package valvovia.helpers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferReader {
    public final ByteBuffer buffer;

    public ByteBufferReader(byte[] bytes, int i) {
        this.buffer = (ByteBuffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(i);
    }

    public final short readShort(int i) {
        ByteBuffer byteBuffer = this.buffer;
        // Absolute getShort leaves the position at 0, so remaining() equals the limit and this
        // test means i + 2 <= limit. With limit 10, i = 8 reads bytes 8 and 9, while i = 9 returns
        // -1.
        if (byteBuffer.remaining() - i >= 2) {
            return byteBuffer.getShort(i);
        }
        return (short) -1;
    }
}
