/*
 * Takes a read-only snapshot of a CMCD object builder by copying its bitrate, top bitrate, object
 * duration, object type and custom data list into final fields.
 */
package valvovia.playback;

import androidx.media3.exoplayer.upstream.CmcdData$CmcdObject$Builder;

import com.google.common.collect.ImmutableList;

public final class CmcdObjectData {
    public final long objectDurationMs;
    public final int bitrateKbps;
    public final ImmutableList customDataList;
    public final int topBitrateKbps;
    public final String objectType;

    /**
     * Reads the builder once, so later reassignments of the builder's fields do not reach this
     * object.
     */
    public CmcdObjectData(CmcdData$CmcdObject$Builder builder) {
        this.bitrateKbps = builder.bitrateKbps;
        this.topBitrateKbps = builder.topBitrateKbps;
        this.objectDurationMs = builder.objectDurationMs;
        this.objectType = builder.objectType;
        this.customDataList = builder.customDataList;
    }
}
