/*
 * Holds one snapshot of player state: timeline, current and loading period ids, state and error,
 * tracks, play-when-ready and suppression, parameters and positions. The with* methods copy every
 * field into a new instance and replace only their own. The four position fields are the only
 * non-final ones. getEstimatedPositionUs extrapolates the stored position by elapsed time and
 * speed while isPlaying holds, and withUpdatedPosition writes that estimate back with a fresh time
 * stamp.
 */
package valvovia.playback2;

import android.os.SystemClock;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class PlaybackState {
    /**
     * A new Object as the period uid gives an id that no other uid object equals.
     */
    public static final MediaSource.MediaPeriodId DUMMY_MEDIA_PERIOD_ID = new MediaSource.MediaPeriodId(new Object());
    public final MediaSource.MediaPeriodId loadingPeriodId;
    public final boolean playWhenReady;
    public final ExoPlaybackException playbackError;
    public final PlaybackParameters playbackParameters;
    public final int playbackState;
    public final int playbackSuppressionReason;
    public final Timeline timeline;
    public final TrackSelectorResult trackSelectorResult;
    public final List staticMetadata;
    /**
     * positionUs and positionUpdateTimeMs belong together as a pair. getEstimatedPositionUs
     * measures elapsed time from the stamp, so a position stored with a stale stamp would be
     * extrapolated too far.
     */
    public volatile long bufferedPositionUs;
    public final boolean isLoading;
    public final boolean isSleeping;
    public final MediaSource.MediaPeriodId periodId;
    public volatile long positionUpdateTimeMs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;
    public final long discontinuityPositionUs;
    public final long requestedContentPositionUs;
    public final TrackGroupArray trackGroups;

    /**
     * Neighbouring long and boolean parameters come in a different order from the fields. Swapping
     * two of them still compiles, so every caller, including each with* method, must follow this
     * exact order.
     */
    public PlaybackState(Timeline timeline, MediaSource.MediaPeriodId periodId, long requestedContentPositionUs, long discontinuityPositionUs, int playbackState, ExoPlaybackException playbackError, boolean isLoading, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List staticMetadata, MediaSource.MediaPeriodId loadingPeriodId, boolean playWhenReady, int playbackSuppressionReason, PlaybackParameters playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, long positionUpdateTimeMs, boolean isSleeping) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedContentPositionUs = requestedContentPositionUs;
        this.discontinuityPositionUs = discontinuityPositionUs;
        this.playbackState = playbackState;
        this.playbackError = playbackError;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.isSleeping = isSleeping;
    }

    /**
     * Builds the empty starting state. It uses an empty timeline, tracks and metadata, the dummy
     * id as both current and loading period, and default parameters. All positions are zero,
     * playbackState is 1 and the requested content position is -9223372036854775807L. Only the
     * track selector result comes from the caller.
     */
    public static PlaybackState createDummy(TrackSelectorResult emptyTrackSelectorResult) {
        Timeline timeline = Timeline.EMPTY;
        MediaSource.MediaPeriodId dummyPeriodId = DUMMY_MEDIA_PERIOD_ID;
        TrackGroupArray trackGroupArray = TrackGroupArray.EMPTY;
        ImmutableList emptyList = ImmutableList.of();
        PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
        return new PlaybackState(timeline, dummyPeriodId, -9223372036854775807L, 0L, 1, null, false, trackGroupArray, emptyTrackSelectorResult, emptyList, dummyPeriodId, false, 0, playbackParameters, 0L, 0L, 0L, 0L, false);
    }

    /**
     * Freezes the estimate into positionUs with the current elapsedRealtime as its stamp, so later
     * estimates start from here. Java evaluates the estimate before reading the clock for the
     * stamp.
     */
    public final PlaybackState withUpdatedPosition() {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, getEstimatedPositionUs(), SystemClock.elapsedRealtime(), this.isSleeping);
    }

    public final PlaybackState withLoadingPeriodId(MediaSource.MediaPeriodId loadingPeriodId) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * Keeps bufferedPositionUs and loadingPeriodId as they were, and stamps the update time with
     * now.
     */
    public final PlaybackState withNewPosition(MediaSource.MediaPeriodId periodId, long positionUs, long requestedContentPositionUs, long discontinuityPositionUs, long totalBufferedDurationUs, TrackGroupArray trackGroupArray, TrackSelectorResult trackSelectorResult, List staticMetadata) {
        return new PlaybackState(this.timeline, periodId, requestedContentPositionUs, discontinuityPositionUs, this.playbackState, this.playbackError, this.isLoading, trackGroupArray, trackSelectorResult, staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs, positionUs, SystemClock.elapsedRealtime(), this.isSleeping);
    }

    /**
     * The suppression reason comes first and the flag second, the reverse of the constructor's
     * order.
     */
    public final PlaybackState withPlayWhenReady(int playbackSuppressionReason, boolean playWhenReady) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, playWhenReady, playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * Passing null clears the error, since the value is stored as given.
     */
    public final PlaybackState withPlaybackError(ExoPlaybackException playbackError) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackState, playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlaybackState withPlaybackParameters(PlaybackParameters playbackParameters) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlaybackState withPlaybackState(int playbackState) {
        return new PlaybackState(this.timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlaybackState withTimeline(Timeline timeline) {
        return new PlaybackState(timeline, this.periodId, this.requestedContentPositionUs, this.discontinuityPositionUs, this.playbackState, this.playbackError, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * Returns positionUs unchanged unless playing. Otherwise it adds the milliseconds since the
     * stamp, scaled by speed, to the stored position in milliseconds. For example, 5,000,700 us
     * stamped 1,000 ms ago at speed 1.5 gives 5,000 + 1,500 = 6,500 ms, which is returned as
     * 6,500,000 us. The 700 us below a millisecond is lost in the round trip.
     */
    public final long getEstimatedPositionUs() {
        if (!isPlaying()) {
            return this.positionUs;
        }
        long updateTimeMs;
        long lastPositionUs;
        // Read both volatile fields consistently
        do {
            updateTimeMs = this.positionUpdateTimeMs;
            lastPositionUs = this.positionUs;
        } while (updateTimeMs != this.positionUpdateTimeMs);
        long elapsedRealtime = SystemClock.elapsedRealtime() - updateTimeMs;
        PlaybackParameters playbackParameters = this.playbackParameters;
        // The cast to long drops any fraction of a millisecond, and at speed 0 the position does
        // not advance.
        return Util.msToUs(Util.usToMs(lastPositionUs) + (long) (elapsedRealtime * playbackParameters.speed));
    }

    /**
     * Playback counts as playing only when playbackState is 3, playWhenReady is set and the
     * suppression reason is 0. Anything else leaves the estimate frozen at positionUs.
     */
    public final boolean isPlaying() {
        return this.playbackState == 3 && this.playWhenReady && this.playbackSuppressionReason == 0;
    }
}
