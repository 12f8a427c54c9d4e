/*
 * Glide state verifier that records a recycled flag and throws when a recycled object is used
 * again.
 */
package valvovia.ld;

import com.bumptech.glide.util.pool.StateVerifier;

public final class RecycleStateVerifier extends StateVerifier {
    /**
     * Volatile so that a release on one thread is seen by a check on another.
     */
    public volatile boolean recycled;

    @Override // com.bumptech.glide.util.pool.StateVerifier
    public final void setRecycled(boolean isRecycled) {
        this.recycled = isRecycled;
    }

    @Override // com.bumptech.glide.util.pool.StateVerifier
    public final void throwIfRecycled() {
        if (this.recycled) {
            throw new IllegalStateException("Already released");
        }
    }

    public RecycleStateVerifier(RecycleKey key) {
        super(key);
    }
}
