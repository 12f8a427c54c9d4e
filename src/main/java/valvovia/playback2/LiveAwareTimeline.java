/*
 * Wraps a timeline and rewrites each period it returns. A period whose window is live is reset
 * with AdPlaybackState.NONE and the placeholder flag, and any other period just gets isPlaceholder
 * set. Either way the period comes back marked as a placeholder.
 */
package valvovia.playback2;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class LiveAwareTimeline extends ForwardingTimeline {
    public final Timeline.Window window;

    public LiveAwareTimeline(Timeline timeline) {
        super(timeline);
        // One Window instance is reused by every getPeriod call instead of being allocated per
        // lookup.
        this.window = new Timeline.Window();
    }

    @Override // androidx.media3.exoplayer.source.ForwardingTimeline, androidx.media3.common.Timeline
    public final Timeline.Period getPeriod(int i, Timeline.Period period, boolean z) {
        Timeline.Period period2 = super.getPeriod(i, period, z);
        if (getWindow(period2.windowIndex, this.window).isLive()) {
            period2.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackState.NONE, true);
        } else {
            period2.isPlaceholder = true;
        }
        return period2;
    }
}
