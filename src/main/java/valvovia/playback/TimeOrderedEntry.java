/*
 * An entry that compares by timeUs alone, so entries with equal times compare as equal whatever
 * their index or duration.
 */
package valvovia.playback;

import androidx.media3.common.util.Util;

public final class TimeOrderedEntry implements Comparable {
    public long timeUs;
    public int index;
    public long durationUs;

    /**
     * The constructor leaves index at its default of zero.
     */
    public TimeOrderedEntry(long timeUs, long durationUs) {
        this.durationUs = durationUs;
        this.timeUs = timeUs;
    }

    @Override
    public final int compareTo(Object obj) {
        // Comparing with an object that is not a TimeOrderedEntry throws ClassCastException.
        return Util.compareLong(this.timeUs, ((TimeOrderedEntry) obj).timeUs);
    }
}
