/*
 * Wraps another SegmentBuffer and passes every call straight to it, adding timing on one path.
 * Each byte-array write stops this segment's milestone on the shared measurer before handing the
 * data on. Streams given out are the real buffer's stream wrapped in SegmentBufferInputStream
 * together with this decorator.
 */
package com.dorsaren.core.webview.segment_buffer

import com.dorsaren.core.SegmentId
import com.dorsaren.core.metrics.TimeMilestoneMeasurer
import java.io.InputStream
import valvovia.bu.SegmentBufferInputStream
import valvovia.bu.SegmentReadWriteMilestone
import okio.BufferedSource

class MeasureSegmentBufferDecorator(
    val segmentId: SegmentId,
    private val realSegmentBuffer: SegmentBuffer,
    val timeMilestoneMeasurer: TimeMilestoneMeasurer,
) : SegmentBuffer {

    override val source: BufferedSource
        get() = realSegmentBuffer.source

    /**
     * Each decorator has one milestone, built from its segment id and used by every byte-array
     * write.
     */
    val readWriteMilestone: SegmentReadWriteMilestone = SegmentReadWriteMilestone(segmentId)

    override fun inputStream(): InputStream {
        return SegmentBufferInputStream(this, realSegmentBuffer.inputStream())
    }

    override fun write(source: BufferedSource): Long {
        return realSegmentBuffer.write(source)
    }

    override fun write(data: ByteArray, isLast: Boolean) {
        // This runs before the data is handed on, on every call. The BufferedSource overload
        // leaves the milestone alone.
        timeMilestoneMeasurer.stopMeasure(readWriteMilestone)
        return realSegmentBuffer.write(data, isLast)
    }

    override fun writeError(ex: java.lang.Exception) {
        return realSegmentBuffer.writeError(ex)
    }

    override fun size(): Long {
        return realSegmentBuffer.size()
    }

    override fun tryClose() {
        realSegmentBuffer.tryClose()
    }
}
