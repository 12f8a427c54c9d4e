package com.dorsaren.core.webview.segment_buffer

import com.dorsaren.core.SegmentId
import java.io.IOException

/**
 * Thrown to the reader of a segment buffer that was closed before all of the segment arrived.
 */
class ReadAbortException(segmentId: SegmentId) : IOException("Read of segment:$segmentId aborted")
