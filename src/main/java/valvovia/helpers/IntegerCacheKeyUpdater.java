/*
 * Feeds an Integer option into a Glide cache-key digest: first the key bytes, then the value as
 * four big-endian bytes. A null value adds nothing, not even the key bytes.
 */
package valvovia.helpers;

import com.bumptech.glide.load.Option;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntegerCacheKeyUpdater implements Option.CacheKeyUpdater {
    public final ByteBuffer buffer = ByteBuffer.allocate(4);

    @Override // com.bumptech.glide.load.Option.CacheKeyUpdater
    public final void update(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
        Integer num = (Integer) obj;
        if (num != null) {
            messageDigest.update(keyBytes);
            // The lock keeps concurrent calls from overwriting the shared buffer between putInt
            // and array(). Resetting the position makes putInt write at index 0 every time, so 5
            // always becomes 00 00 00 05.
            synchronized (this.buffer) {
                this.buffer.position(0);
                messageDigest.update(this.buffer.putInt(num.intValue()).array());
            }
        }
    }
}
