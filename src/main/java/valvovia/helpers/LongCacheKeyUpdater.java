/*
 * Adds a Long option to a Glide cache-key digest as the key bytes followed by the value's eight
 * big-endian bytes; for example, 1 yields seven zero bytes and then 01.
 */
package valvovia.helpers;

import com.bumptech.glide.load.Option;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class LongCacheKeyUpdater implements Option.CacheKeyUpdater {
    public final ByteBuffer buffer = ByteBuffer.allocate(8);

    @Override // com.bumptech.glide.load.Option.CacheKeyUpdater
    public final void update(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
        Long l = (Long) obj;
        messageDigest.update(keyBytes);
        // One buffer is reused across calls, so it is locked and rewound to 0 before each putLong.
        synchronized (this.buffer) {
            this.buffer.position(0);
            messageDigest.update(this.buffer.putLong(l.longValue()).array());
        }
    }
}
