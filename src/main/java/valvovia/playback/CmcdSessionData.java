/*
 * Takes a snapshot of a CMCD session builder by copying its content ID, session ID, streaming
 * format, stream type, playback rate and custom data into final fields.
 */
package valvovia.playback;

import androidx.media3.exoplayer.upstream.CmcdData$CmcdSession$Builder;

import com.google.common.collect.ImmutableList;

public final class CmcdSessionData {
    public final String contentId;
    public final ImmutableList customDataList;
    public final float playbackRate;
    public final String sessionId;
    public final String streamType;
    public final String streamingFormat;

    /**
     * Copies the fields as they are, so any unset string stays null and later builder
     * reassignments are not seen.
     */
    public CmcdSessionData(CmcdData$CmcdSession$Builder builder) {
        this.contentId = builder.contentId;
        this.sessionId = builder.sessionId;
        this.streamingFormat = builder.streamingFormat;
        this.streamType = builder.streamType;
        this.playbackRate = builder.playbackRate;
        this.customDataList = builder.customDataList;
    }
}
