/*
 * Delivers a media metadata snapshot stamped with its event time to each analytics listener in a
 * listener set, choosing at construction between two static collector handlers that take the same
 * three arguments.
 */
package valvovia.l7;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class MetadataEvent implements ListenerSet.Event {
    // Selects which collector callback this instance forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata metadata;

    public MetadataEvent(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.metadata = mediaMetadata;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 selects F; every other kind selects f0, so the default branch also
                // absorbs out-of-range values.
                DefaultAnalyticsCollector.F(this.eventTime, this.metadata, (AnalyticsListener)obj);
                return;
            default:
                DefaultAnalyticsCollector.f0(this.eventTime, this.metadata, (AnalyticsListener)obj);
                return;
        }
    }
}
