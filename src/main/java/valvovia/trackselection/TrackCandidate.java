/*
 * Base class for one track of a TrackGroup considered during selection; subclasses supply its
 * track type and how two candidates rank.
 */
package valvovia.trackselection;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

public abstract class TrackCandidate {
    public final int selectionIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final Format format;

    public TrackCandidate(TrackGroup trackGroup, int selectionIndex, int trackIndex) {
        this.selectionIndex = selectionIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        // The Format is looked up once here, so trackIndex must be a valid index into trackGroup.
        this.format = trackGroup.getFormat(trackIndex);
    }

    public abstract int getTrackType();

    public abstract boolean isBetterThan(TrackCandidate trackCandidate);
}
