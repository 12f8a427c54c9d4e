/*
 * Keeps timed cues in one ArrayList sorted by start time, and at any moment treats only the
 * latest-started cue as showing, so a later start hides an earlier cue that has not yet ended.
 * getStartedCount counts the cues that start at or before a time, and getCuesAt and
 * discardCuesBefore build on that count. The change-time methods walk the list, weighing each
 * start against the previous cue's end. An end time of Long.MIN_VALUE + 1 is treated as
 * open-ended. The class also implements Guava's LineProcessor over the same list.
 */
package valvovia.cues;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.io.LineProcessor;

import java.util.ArrayList;

public final class ListCueTimeline implements CueTimeline, LineProcessor {
    /**
     * Ordered by startTimeUs ascending; cues with equal starts keep their insertion order because
     * addCue inserts after the last cue that starts no later.
     */
    public final ArrayList cues;

    @Override // valvovia.cues.CueTimeline
    public ImmutableList getCuesAt(long timeUs) {
        // Example: starts 0 and 5000, the second ending at 8000; at 6000 the count is 2 and the
        // second cue's list is returned, while at 9000 it has ended and an empty list comes back.
        int startedCount = getStartedCount(timeUs);
        if (startedCount != 0) {
            CuesWithTiming cuesWithTiming = (CuesWithTiming) this.cues.get(startedCount - 1);
            long endTimeUs = cuesWithTiming.endTimeUs;
            if (endTimeUs == -9223372036854775807L || timeUs < endTimeUs) {
                return cuesWithTiming.cues;
            }
        }
        return ImmutableList.of();
    }

    @Override // valvovia.cues.CueTimeline
    public long getNextChangeTime(long timeUs) {
        if (this.cues.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (timeUs < ((CuesWithTiming) this.cues.get(0)).startTimeUs) {
            return ((CuesWithTiming) this.cues.get(0)).startTimeUs;
        }
        // For the first cue starting after timeUs, the previous cue's end is returned instead when
        // it falls strictly between timeUs and that start, because the output empties there first.
        for (int i = 1; i < this.cues.size(); i++) {
            CuesWithTiming cuesWithTiming = (CuesWithTiming) this.cues.get(i);
            if (timeUs < cuesWithTiming.startTimeUs) {
                long previousEndTimeUs = ((CuesWithTiming) this.cues.get(i - 1)).endTimeUs;
                if (previousEndTimeUs != -9223372036854775807L && previousEndTimeUs > timeUs && previousEndTimeUs < cuesWithTiming.startTimeUs) {
                    return previousEndTimeUs;
                }
                return cuesWithTiming.startTimeUs;
            }
        }
        // Once timeUs is past every start, only the last cue's end can still change the output.
        long lastEndTimeUs = ((CuesWithTiming) Iterables.getLast(this.cues)).endTimeUs;
        if (lastEndTimeUs == -9223372036854775807L || timeUs >= lastEndTimeUs) {
            return Long.MIN_VALUE;
        }
        return lastEndTimeUs;
    }

    @Override // valvovia.cues.CueTimeline
    public void discardCuesBefore(long timeUs) {
        int startedCount = getStartedCount(timeUs);
        // Removes every cue with a start at or before timeUs, except the latest started one that
        // getCuesAt would return for that time.
        if (startedCount > 1) {
            this.cues.subList(0, startedCount - 1).clear();
        }
    }

    @Override // valvovia.cues.CueTimeline
    public void clear() {
        this.cues.clear();
    }

    @Override // valvovia.cues.CueTimeline
    public boolean addCue(CuesWithTiming cuesWithTiming, long timeUs) {
        // checkArgument throws IllegalArgumentException for a start of Long.MIN_VALUE + 1, which
        // could not be ordered.
        Assertions.checkArgument(cuesWithTiming.startTimeUs != -9223372036854775807L);
        long endTimeUs = cuesWithTiming.endTimeUs;
        boolean isActive = false;
        if (cuesWithTiming.startTimeUs <= timeUs && (endTimeUs == -9223372036854775807L || timeUs < endTimeUs)) {
            isActive = true;
        }
        // Scanning from the end makes an in-order append cost one comparison; the result tells
        // whether the new cue is the one getCuesAt would now return at timeUs.
        for (int i = this.cues.size() - 1; i >= 0; i--) {
            if (Long.valueOf(cuesWithTiming.startTimeUs).longValue() >= ((CuesWithTiming) this.cues.get(i)).startTimeUs) {
                this.cues.add(i + 1, cuesWithTiming);
                return isActive;
            }
            // A later-starting cue that has already begun replaces the new one.
            if (isActive && ((CuesWithTiming) this.cues.get(i)).startTimeUs <= timeUs) {
                isActive = false;
            }
        }
        this.cues.add(0, cuesWithTiming);
        return isActive;
    }

    @Override // valvovia.cues.CueTimeline
    public long getPreviousChangeTime(long timeUs) {
        if (this.cues.isEmpty() || timeUs < ((CuesWithTiming) this.cues.get(0)).startTimeUs) {
            return -9223372036854775807L;
        }
        // Example: cues 0–4000 and 6000 onward; at 5000 the loop stops at the second cue and
        // returns 4000, because the first cue had already ended.
        for (int i = 1; i < this.cues.size(); i++) {
            long startTimeUs = ((CuesWithTiming) this.cues.get(i)).startTimeUs;
            // A time exactly on a start is itself the change point.
            if (timeUs == startTimeUs) {
                return startTimeUs;
            }
            if (timeUs < startTimeUs) {
                CuesWithTiming cuesWithTiming = (CuesWithTiming) this.cues.get(i - 1);
                long endTimeUs = cuesWithTiming.endTimeUs;
                return (endTimeUs == -9223372036854775807L || endTimeUs > timeUs) ? cuesWithTiming.startTimeUs : endTimeUs;
            }
        }
        CuesWithTiming lastCues = (CuesWithTiming) Iterables.getLast(this.cues);
        long lastEndTimeUs = lastCues.endTimeUs;
        return (lastEndTimeUs == -9223372036854775807L || timeUs < lastEndTimeUs) ? lastCues.startTimeUs : lastEndTimeUs;
    }

    /**
     * Linear scan that returns the index of the first cue starting after timeUs, which is also the
     * number already started; it is 0 for an empty list.
     */
    public int getStartedCount(long timeUs) {
        for (int i = 0; i < this.cues.size(); i++) {
            if (timeUs < ((CuesWithTiming) this.cues.get(i)).startTimeUs) {
                return i;
            }
        }
        return this.cues.size();
    }

    @Override // com.google.common.io.LineProcessor
    public boolean processLine(String str) {
        // Returning true tells Guava to keep feeding lines.
        this.cues.add(str);
        return true;
    }

    @Override // com.google.common.io.LineProcessor
    public Object getResult() {
        return this.cues;
    }

    public ListCueTimeline(int i) {
        // Both branches create an empty ArrayList; the argument only selects which factory builds
        // it.
        if (i != 1) {
            this.cues = new ArrayList();
        } else {
            this.cues = Lists.newArrayList();
        }
    }
}
