/*
 * Receives source-info refreshes for a media source and acts on the first one only. It creates a
 * MediaPeriod for the timeline's first period, using a shared allocator of 65536-byte allocations.
 * It stores that period in the given player object and starts preparing it with periodCallback at
 * position 0.
 */
package valvovia.playback2;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

public final class MediaSourcePreparer implements MediaSource.MediaSourceCaller {
    public final androidx.media3.exoplayer.g_2 player;
    public final MediaPeriodCallback periodCallback = new MediaPeriodCallback(this);
    public final DefaultAllocator allocator = new DefaultAllocator(true, 65536);
    public boolean prepared;

    public MediaSourcePreparer(androidx.media3.exoplayer.g_2 player) {
        this.player = player;
    }

    // Creates and prepares the first period only once
    @Override // androidx.media3.exoplayer.source.MediaSource.MediaSourceCaller
    public final void onSourceInfoRefreshed(MediaSource source, Timeline timeline) {
        if (this.prepared) {
            return;
        }
        // Setting the flag first means later refreshes return at once, even if createPeriod below
        // throws.
        this.prepared = true;
        MediaPeriod period = source.createPeriod(new MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0)), this.allocator, 0L);
        // The period is stored before prepare is called, so it is already in place if the callback
        // fires during preparation.
        this.player.d = period;
        period.prepare(this.periodCallback, 0L);
    }
}
