/*
 * Keeps timed cues in an ArrayList sorted by start time and lets them overlap, so a query returns
 * every cue active at a time. getCuesAt gathers the active cues, orders them with TIMING_ORDER and
 * flattens their cue lists into one result. The change-time methods find the nearest start or end
 * around a time, and discardCuesBefore drops cues that finished earlier. addCue requires every cue
 * to have a start and a duration.
 */
package valvovia.cues;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

import java.util.ArrayList;

public final class SortedCueTimeline implements CueTimeline {
    /**
     * Sorts by start time ascending, then by duration descending, so among cues that start
     * together the longest comes first.
     */
    public static final Ordering TIMING_ORDER = Ordering.natural().onResultOf(new CueMapper(0)).compound(Ordering.natural().reverse().onResultOf(new CueMapper(1)));
    public final ArrayList cues = new ArrayList();

    @Override // valvovia.cues.CueTimeline
    public final ImmutableList getCuesAt(long timeUs) {
        if (!this.cues.isEmpty() && timeUs >= ((CuesWithTiming) this.cues.get(0)).startTimeUs) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < this.cues.size(); i++) {
                CuesWithTiming cuesWithTiming = (CuesWithTiming) this.cues.get(i);
                // The end is exclusive: a cue ending at 5000 is not active at 5000.
                if (timeUs >= cuesWithTiming.startTimeUs && timeUs < cuesWithTiming.endTimeUs) {
                    arrayList.add(cuesWithTiming);
                }
                // The list is sorted by start, so once one cue starts after timeUs no later cue
                // can be active.
                if (timeUs < cuesWithTiming.startTimeUs) {
                    break;
                }
            }
            ImmutableList<CuesWithTiming> sortedCopyOf = ImmutableList.sortedCopyOf(TIMING_ORDER, arrayList);
            ImmutableList.Builder builder = ImmutableList.builder();
            for (int i2 = 0; i2 < sortedCopyOf.size(); i2++) {
                builder.addAll((Iterable) sortedCopyOf.get(i2).cues);
            }
            return builder.build();
        }
        return ImmutableList.of();
    }

    @Override // valvovia.cues.CueTimeline
    public final long getNextChangeTime(long timeUs) {
        long result = Long.MIN_VALUE;
        long nextTimeUs = -9223372036854775807L;
        // Example: cues 0–3000 and 1000–9000 at 2500 give 3000, the nearer end; when no cue is
        // active or still to come the result is Long.MIN_VALUE.
        for (int i = 0; i < this.cues.size(); i++) {
            long startTimeUs = ((CuesWithTiming) this.cues.get(i)).startTimeUs;
            long endTimeUs = ((CuesWithTiming) this.cues.get(i)).endTimeUs;
            // The first future start ends the scan; ends already seen among active cues can still
            // be earlier than it.
            if (timeUs < startTimeUs) {
                if (nextTimeUs == -9223372036854775807L) {
                    nextTimeUs = startTimeUs;
                } else {
                    nextTimeUs = Math.min(nextTimeUs, startTimeUs);
                }
                break;
            } else if (timeUs < endTimeUs) {
                if (nextTimeUs == -9223372036854775807L) {
                    nextTimeUs = endTimeUs;
                } else {
                    nextTimeUs = Math.min(nextTimeUs, endTimeUs);
                }
            }
        }
        if (nextTimeUs != -9223372036854775807L) {
            result = nextTimeUs;
        }
        return result;
    }

    @Override // valvovia.cues.CueTimeline
    public final void discardCuesBefore(long timeUs) {
        for (int i = 0; i < this.cues.size(); i++) {
            long startTimeUs = ((CuesWithTiming) this.cues.get(i)).startTimeUs;
            // Only cues that started and ended strictly before timeUs are removed; i steps back so
            // the element shifted into slot i is checked next.
            if (timeUs > startTimeUs && timeUs > ((CuesWithTiming) this.cues.get(i)).endTimeUs) {
                this.cues.remove(i);
                i--;
            } else if (timeUs < startTimeUs) {
                return;
            }
        }
    }

    @Override // valvovia.cues.CueTimeline
    public final void clear() {
        this.cues.clear();
    }

    @Override // valvovia.cues.CueTimeline
    public final boolean addCue(CuesWithTiming cuesWithTiming, long timeUs) {
        // Both checks throw IllegalArgumentException on a value of Long.MIN_VALUE + 1, because
        // ordering and the activity test rely on start and end.
        Assertions.checkArgument(cuesWithTiming.startTimeUs != -9223372036854775807L);
        Assertions.checkArgument(cuesWithTiming.durationUs != -9223372036854775807L);
        boolean isActive = cuesWithTiming.startTimeUs <= timeUs && timeUs < cuesWithTiming.endTimeUs;
        // Keep the list ordered by start time, inserting after cues that start no later.
        for (int i = this.cues.size() - 1; i >= 0; i--) {
            if (cuesWithTiming.startTimeUs >= ((CuesWithTiming) this.cues.get(i)).startTimeUs) {
                this.cues.add(i + 1, cuesWithTiming);
                return isActive;
            }
        }
        this.cues.add(0, cuesWithTiming);
        return isActive;
    }

    @Override // valvovia.cues.CueTimeline
    public final long getPreviousChangeTime(long timeUs) {
        if (this.cues.isEmpty() || timeUs < ((CuesWithTiming) this.cues.get(0)).startTimeUs) {
            return -9223372036854775807L;
        }
        // Starts from the first start and raises the result to every end and every start at or
        // before timeUs, returning at the first cue starting later. Example: cues 0–3000 and
        // 1000–9000 at 5000 yield 3000.
        long result = ((CuesWithTiming) this.cues.get(0)).startTimeUs;
        for (int i = 0; i < this.cues.size(); i++) {
            long startTimeUs = ((CuesWithTiming) this.cues.get(i)).startTimeUs;
            long endTimeUs = ((CuesWithTiming) this.cues.get(i)).endTimeUs;
            if (endTimeUs <= timeUs) {
                result = Math.max(result, endTimeUs);
            } else if (startTimeUs > timeUs) {
                return result;
            } else {
                result = Math.max(result, startTimeUs);
            }
        }
        return result;
    }
}
