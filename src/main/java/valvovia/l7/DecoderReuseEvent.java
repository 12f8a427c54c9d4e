/*
 * Carries a format and its decoder reuse evaluation, with the event time, to each analytics
 * listener when a listener set invokes it. The constructor's trailing int decides which of two
 * static collector handlers receives the three stored values plus the listener.
 */
package valvovia.l7;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class DecoderReuseEvent implements ListenerSet.Event {
    // Selects which collector callback this instance forwards to.
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;

    public DecoderReuseEvent(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = decoderReuseEvaluation;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Only kind 0 reaches C; any other value, including a negative one, reaches o with
                // identical arguments.
                DefaultAnalyticsCollector.C(this.eventTime, this.format, this.evaluation, (AnalyticsListener)obj);
                return;
            default:
                DefaultAnalyticsCollector.o(this.eventTime, this.format, this.evaluation, (AnalyticsListener)obj);
                return;
        }
    }
}
