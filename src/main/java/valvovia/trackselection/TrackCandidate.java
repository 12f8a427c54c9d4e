package valvovia.trackselection;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

public abstract class TrackCandidate {
    public final int selectionIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final Format format;

    public TrackCandidate(TrackGroup trackGroup, int i, int i2) {
        this.selectionIndex = i;
        this.trackGroup = trackGroup;
        this.trackIndex = i2;
        // The format is read once from the group at trackIndex, so an index outside the group
        // fails at construction.
        this.format = trackGroup.getFormat(i2);
    }

    public abstract int getTrackType();

    public abstract boolean isBetterThan(TrackCandidate trackCandidate);
}
