/*
 * Orders tracks by two flags read from a Format and a support value. Supported tracks rank above
 * unsupported ones, and only between tracks with equal support does the lowest selectionFlags bit
 * decide.
 */
package valvovia.trackselection;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.collect.ComparisonChain;

public final class TrackSupportComparator implements Comparable {
    public final boolean isDefault;
    public final boolean isSupported;

    public TrackSupportComparator(Format format, int i) {
        this.isDefault = (format.selectionFlags & 1) != 0;
        this.isSupported = DefaultTrackSelector.isSupported(i, false);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        TrackSupportComparator trackSupportComparator = (TrackSupportComparator) obj;
        // compareFalseFirst ranks false below true, so a supported non-default track compares
        // greater than an unsupported default one.
        return ComparisonChain.start().compareFalseFirst(this.isSupported, trackSupportComparator.isSupported).compareFalseFirst(this.isDefault, trackSupportComparator.isDefault).result();
    }
}
