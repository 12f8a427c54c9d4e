/*
 * Defines a store of timed cues: insert, query cues at a time, find neighbouring change times,
 * discard old entries and clear.
 */
package valvovia.cues;

import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.collect.ImmutableList;

public interface CueTimeline {
    void clear();

    void discardCuesBefore(long timeUs);

    ImmutableList getCuesAt(long timeUs);

    long getNextChangeTime(long timeUs);

    long getPreviousChangeTime(long timeUs);

    boolean addCue(CuesWithTiming cuesWithTiming, long timeUs);
}
