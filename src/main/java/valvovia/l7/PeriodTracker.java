/*
 * Tracks the media periods the player is playing, reading and loading, and keeps a map from those
 * periods to the timeline each was last seen in. findMatchingPeriodId picks, from a preferred list
 * or a single fallback id, the period matching the player's current position, using
 * isMatchingPeriod for the uid and ad checks. updatePeriodTimelines rebuilds the map through
 * maybePutTimeline whenever a new timeline arrives, keeping an older timeline for periods the new
 * one lacks.
 */
package valvovia.l7;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public final class PeriodTracker {
    public final Timeline.Period period;
    /**
     * These three start null because the constructor leaves them unset; maybePutTimeline skips a
     * null id.
     */
    public MediaSource.MediaPeriodId playingPeriodId;
    public MediaSource.MediaPeriodId readingPeriodId;
    public MediaSource.MediaPeriodId loadingPeriodId;
    public ImmutableList<MediaSource.MediaPeriodId> preferredPeriodIds;
    public ImmutableMap<MediaSource.MediaPeriodId, Timeline> periodTimelines;

    public PeriodTracker(Timeline.Period _period) {
        this.period = _period;
        this.preferredPeriodIds = ImmutableList.of();
        this.periodTimelines = ImmutableMap.of();
    }

    public static MediaSource.MediaPeriodId findMatchingPeriodId(Player player, ImmutableList<MediaSource.MediaPeriodId> preferredPeriodIds, MediaSource.MediaPeriodId mediaPeriodId, Timeline.Period period) {
        Timeline currentTimeline = player.getCurrentTimeline();
        int currentPeriodIndex = player.getCurrentPeriodIndex();
        // An empty timeline yields a null uid, which no period uid equals, so nothing can match.
        Object uidOfPeriod = currentTimeline.isEmpty() ? null : currentTimeline.getUidOfPeriod(currentPeriodIndex);

        int nextAdGroupIndex = -1;
        if (!player.isPlayingAd() && !currentTimeline.isEmpty()) {
            // The receiver call runs before its argument, so getPeriod fills the shared period
            // first and getPositionInWindowUs reads that same period. Example: 5000 ms becomes
            // 5,000,000 µs; with the period starting 1,000,000 µs into the window, ad groups are
            // searched after 4,000,000 µs.
            nextAdGroupIndex = currentTimeline.getPeriod(currentPeriodIndex, period).getAdGroupIndexAfterPositionUs(Util.msToUs(player.getCurrentPosition()) - period.getPositionInWindowUs());
        }

        for (int i = 0; i < preferredPeriodIds.size(); ++i) {
            MediaSource.MediaPeriodId preferredPeriodId = preferredPeriodIds.get(i);
            if (isMatchingPeriod(preferredPeriodId, uidOfPeriod, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
                return preferredPeriodId;
            }
        }

        // The fallback id is tried only when the preferred list is empty; a non-empty list with no
        // match returns null even if the fallback would match.
        if (preferredPeriodIds.isEmpty() && mediaPeriodId != null && isMatchingPeriod(mediaPeriodId, uidOfPeriod, player.isPlayingAd(), player.getCurrentAdGroupIndex(), player.getCurrentAdIndexInAdGroup(), nextAdGroupIndex)) {
            return mediaPeriodId;
        }

        return null;
    }

    public static boolean isMatchingPeriod(MediaSource.MediaPeriodId id, Object currentTimelineUid, boolean isPlayingAd, int currentAdGroupIndex, int currentAdIndexInAdGroup, int nextAdGroupIndex) {
        if (!id.periodUid.equals(currentTimelineUid)) {
            return false;
        }
        // During an ad, group and index must both equal the player's; otherwise the id must be
        // content (ad group -1) whose next ad group equals the computed one. Example: next ad
        // group 2 matches before group 2 plays, not once the next is 3.
        boolean playingSameAd = isPlayingAd && id.adGroupIndex == currentAdGroupIndex && id.adIndexInAdGroup == currentAdIndexInAdGroup;
        boolean notPlayingSameAd = !isPlayingAd && id.adGroupIndex == -1 && id.nextAdGroupIndex == nextAdGroupIndex;
        return playingSameAd || notPlayingSameAd;
    }

    public final void maybePutTimeline(ImmutableMap.Builder builder, MediaSource.MediaPeriodId mediaPeriodId, Timeline timeline) {
        if (mediaPeriodId == null) {
            return;
        }
        // A period absent from the new timeline keeps its previously stored timeline if there is
        // one; otherwise it drops out of the rebuilt map.
        if (timeline.getIndexOfPeriod(mediaPeriodId.periodUid) != -1) {
            builder.put(mediaPeriodId, timeline);
        } else {
            Timeline oldTimeline = this.periodTimelines.get(mediaPeriodId);
            if (oldTimeline != null) {
                builder.put(mediaPeriodId, oldTimeline);
            }
        }
    }

    public final void updatePeriodTimelines(Timeline timeline) {
        ImmutableMap.Builder<MediaSource.MediaPeriodId, Timeline> builder = ImmutableMap.builder();
        if (this.preferredPeriodIds.isEmpty()) {
            this.maybePutTimeline(builder, this.playingPeriodId, timeline);
            // Equal ids are skipped because buildOrThrow rejects duplicate keys; Objects.equal
            // also treats two null ids as equal.
            if (!Objects.equal(this.readingPeriodId, this.playingPeriodId)) {
                this.maybePutTimeline(builder, this.readingPeriodId, timeline);
            }
            if (!Objects.equal(this.loadingPeriodId, this.playingPeriodId) && !Objects.equal(this.loadingPeriodId, this.readingPeriodId)) {
                this.maybePutTimeline(builder, this.loadingPeriodId, timeline);
            }
        } else {
            // Duplicate ids inside the preferred list would reach buildOrThrow and make it throw,
            // so the list must hold distinct ids.
            for (int i = 0; i < this.preferredPeriodIds.size(); ++i) {
                this.maybePutTimeline(builder, this.preferredPeriodIds.get(i), timeline);
            }
            if (!this.preferredPeriodIds.contains(this.loadingPeriodId)) {
                this.maybePutTimeline(builder, this.loadingPeriodId, timeline);
            }
        }
        this.periodTimelines = builder.buildOrThrow();
    }
}
