/*
 * Packages one deferred callback as a Runnable. The constructor stores an int, a selector, a time,
 * a long and an untyped target. run() uses the selector to pick one of five static methods, casts
 * the target to the type that method expects, and passes the int, the time and the long in that
 * order. Selector 0 goes to the Media3 BandwidthMeter dispatcher, 1 to the Media3 audio renderer
 * dispatcher, 2 and 3 to their exoplayer2 counterparts, and any other value to the default case.
 */
package valvovia.playback;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.yandex.mobile.ads.impl.uh;

public final class EventDispatchRunnable implements Runnable {
    public final int doRunImpl_priority;
    public final Object doRunImpl_this;
    public final int doRunImpl_eventKind;
    public final long doRunImpl_timeMs;
    public final long doRunImpl_bytesTransferred;

    /**
     * The second argument is stored as the event kind, not as a byte count, and the fourth is the
     * long that run() passes last; for example (5, 0, 100L, 2048L, d) runs case 0 with 5, 100 and
     * 2048.
     */
    public EventDispatchRunnable(int priority, int bytesTransferred, long timeMs, long doRunImpl_bytesTransferred, Object doRunImpl_this) {
        this.doRunImpl_this = doRunImpl_this;
        this.doRunImpl_priority = priority;
        this.doRunImpl_timeMs = timeMs;
        this.doRunImpl_bytesTransferred = doRunImpl_bytesTransferred;
        this.doRunImpl_eventKind = bytesTransferred;
    }

    @Override
    public final void run() {
        // The selector must match the target's runtime type, because a mismatch throws
        // ClassCastException only when run() executes, not at construction.
        switch (this.doRunImpl_eventKind) {
            case 0: {
                long timeMs = this.doRunImpl_timeMs;
                BandwidthMeter.EventListener.EventDispatcher.a((androidx.media3.exoplayer.upstream.a_2) this.doRunImpl_this, this.doRunImpl_priority, timeMs, this.doRunImpl_bytesTransferred);
                return;
            }
            case 1: {
                long timeMs = this.doRunImpl_timeMs;
                AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher) this.doRunImpl_this, this.doRunImpl_priority, timeMs, this.doRunImpl_bytesTransferred);
                return;
            }
            case 2: {
                long timeMs = this.doRunImpl_timeMs;
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.f((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.doRunImpl_this, this.doRunImpl_priority, timeMs, this.doRunImpl_bytesTransferred);
                return;
            }
            case 3: {
                long timeMs = this.doRunImpl_timeMs;
                com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener.EventDispatcher.a((com.google.android.exoplayer2.upstream.a_2) this.doRunImpl_this, this.doRunImpl_priority, timeMs, this.doRunImpl_bytesTransferred);
                return;
            }
            // Every selector outside 0 to 3, including negative values, lands here and needs a
            // uh.a_2 target.
            default: {
                long timeMs = this.doRunImpl_timeMs;
                uh.a_2.c((uh.a_2) this.doRunImpl_this, this.doRunImpl_priority, timeMs, this.doRunImpl_bytesTransferred);
                return;
            }
        }
    }
}
