/*
 * Input stream wrapper that times a segment read through the decorator's milestone measurer: both
 * milestones start before the first byte, and only the segment milestone stops at end of stream.
 */
package valvovia.bu

import com.dorsaren.core.webview.segment_buffer.MeasureSegmentBufferDecorator

import java.io.InputStream

import com.dorsaren.core.metrics.milestones.SegmentReadMilestone

class SegmentBufferInputStream(
    private val decorator: MeasureSegmentBufferDecorator,
    private val `in`: InputStream
) : InputStream() {

    private val segmentMilestone = SegmentReadMilestone(
        decorator.segmentId
    )

    @Volatile
    private var bytesRead: Long = 0

    override fun close() {
        `in`.close()
    }

    override fun read(): Int {
        // This runs on every call until a byte arrives, so reads that hit end of stream before any
        // data start the measures again.
        if (bytesRead == 0L) {
            decorator.timeMilestoneMeasurer.startMeasure(segmentMilestone)
            decorator.timeMilestoneMeasurer.startMeasure(decorator.readWriteMilestone)
        }

        val data = `in`.read()
        if (data == -1) {
            decorator.timeMilestoneMeasurer.stopMeasure(segmentMilestone)
        } else {
            ++bytesRead
        }

        return data
    }
}
