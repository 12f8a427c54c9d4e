/*
 * Keeps one SegmentBuffer per segment id, created from the factory on that segment's first frame,
 * until a reader takes it. Both methods lock the same instance, so a take and a write never
 * interleave.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.SegmentId
import com.dorsaren.core.webview.segment_buffer.SegmentBuffer
import com.dorsaren.core.webview.segment_buffer.SegmentBufferFactory

class PendingBuffers(
    private val segmentBufferFactory: SegmentBufferFactory,
) {

    private val buffers = HashMap<SegmentId, SegmentBuffer>()

    @Synchronized
    fun takeSegmentBuffer(segmentId: SegmentId): SegmentBuffer? {
        // A null result means no frame has arrived yet; after removal, a later frame for that id
        // starts a fresh buffer.
        return buffers.remove(segmentId)
    }

    @Synchronized
    fun writeFrame(segmentId: SegmentId, data: ByteArray, isLast: Boolean) {
        val buffer: SegmentBuffer = buffers[segmentId] ?: segmentBufferFactory
            .create(segmentId)
            .also { buffers[segmentId] = it }
        buffer.write(data, isLast)
    }
}
