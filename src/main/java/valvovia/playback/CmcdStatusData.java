/*
 * Takes a snapshot of a CMCD status builder by copying its maximum requested throughput,
 * buffer-starvation flag and custom data list into final fields, which are read once at
 * construction.
 */
package valvovia.playback;

import androidx.media3.exoplayer.upstream.CmcdData$CmcdStatus$Builder;

import com.google.common.collect.ImmutableList;

public final class CmcdStatusData {
    public final boolean bufferStarvation;
    public final ImmutableList customDataList;
    public final int maximumRequestedThroughputKbps;

    public CmcdStatusData(CmcdData$CmcdStatus$Builder builder) {
        this.maximumRequestedThroughputKbps = builder.maximumRequestedThroughputKbps;
        this.bufferStarvation = builder.bufferStarvation;
        this.customDataList = builder.customDataList;
    }
}
