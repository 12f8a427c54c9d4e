/*
 * Sets up the background pieces for metadata retrieval. It starts a dedicated HandlerThread,
 * builds a handler on that thread's looper through the supplied clock, and creates an unset
 * SettableFuture.
 */
package valvovia.playback2;

import android.os.HandlerThread;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.util.concurrent.SettableFuture;

public final class MetadataRetriever {
    public final MediaSource.Factory factory;
    public final HandlerWrapper handler;
    public final HandlerThread thread;
    public final SettableFuture metadataFuture;

    public MetadataRetriever(MediaSource.Factory factory, Clock clock) {
        this.factory = factory;
        HandlerThread handlerThread = new HandlerThread("ExoPlayer:MetadataRetriever");
        this.thread = handlerThread;
        // The thread is started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that has not started.
        handlerThread.start();
        this.handler = clock.createHandler(handlerThread.getLooper(), new androidx.media3.exoplayer.g_2(this));
        this.metadataFuture = SettableFuture.create();
    }
}
