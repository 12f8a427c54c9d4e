/*
 * Wraps one audio track configuration report so a listener set can replay it to each registered
 * analytics listener; the int given at construction picks between two static collector handlers,
 * and both receive the same event time and configuration.
 */
package valvovia.l7;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioConfigEvent implements ListenerSet.Event {
    // Selects which collector callback this instance forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final AudioSink.AudioTrackConfig config;

    public AudioConfigEvent(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.config = audioTrackConfig;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 goes to M; every other value, not just 1, falls through to W, so an
                // unexpected kind is not rejected.
                DefaultAnalyticsCollector.M(this.eventTime, this.config, (AnalyticsListener)obj);
                return;
            default:
                DefaultAnalyticsCollector.W(this.eventTime, this.config, (AnalyticsListener)obj);
                return;
        }
    }
}
