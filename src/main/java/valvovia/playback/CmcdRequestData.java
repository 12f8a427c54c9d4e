/*
 * Takes a snapshot of a CMCD request builder by copying its buffer length, measured throughput,
 * deadline, startup flag, next object and range requests, and custom data into final fields.
 */
package valvovia.playback;

import androidx.media3.exoplayer.upstream.CmcdData$CmcdRequest$Builder;

import com.google.common.collect.ImmutableList;

public final class CmcdRequestData {
    public final String nextObjectRequest;
    public final long bufferLengthMs;
    public final ImmutableList customDataList;
    public final long deadlineMs;
    public final boolean startup;
    public final String nextRangeRequest;
    public final long measuredThroughputInKbps;

    /**
     * Copies the fields as they are, so string fields that were never set on the builder stay null
     * here, and later builder reassignments do not reach this object.
     */
    public CmcdRequestData(CmcdData$CmcdRequest$Builder builder) {
        this.bufferLengthMs = builder.bufferLengthMs;
        this.measuredThroughputInKbps = builder.measuredThroughputInKbps;
        this.deadlineMs = builder.deadlineMs;
        this.startup = builder.startup;
        this.nextObjectRequest = builder.nextObjectRequest;
        this.nextRangeRequest = builder.nextRangeRequest;
        this.customDataList = builder.customDataList;
    }
}
