/*
 * Parses incoming binary frames into segment id, flags and payload. It routes the payload to the
 * request buffer registered for that segment, or to the pending buffers when no request buffer
 * exists yet. collect is the entry point, and it logs any exception from parsing or delivery
 * instead of throwing it.
 */
package com.dorsaren.core.server

import com.dorsaren.core.SegmentId
import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.detailedMessage
import com.dorsaren.core.webview.PendingBuffers
import com.dorsaren.core.webview.RequestsHolder

import io.ktor.websocket.Frame
import io.ktor.websocket.readBytes

class SegmentFramesCollector(
    private val requestsHolder: RequestsHolder,
    private val pendingBuffers: PendingBuffers,
) {

    private fun collectInternal(value: Frame) {
        val frameData = value.readBytes()

        // The first five bytes are the header: four for the id and one for the flags. A frame of
        // exactly five bytes yields empty data.
        if (frameData.size < 5) {
            throw IllegalArgumentException("Size of frame cant be smaller than 5")
        }

        val segmentId = getSegmentId(frameData)

        val frameFlags = getFlags(frameData)

        val data = getData(frameData)



        if (Log.isDebugEnabled()) {
            Log.d("received frame segmentId:${segmentId} flags:${frameFlags.toBinaryString()} dataSize:${data.size}")
        }

        // Null means no request is waiting for this segment yet, so the data and its last-frame
        // flag are parked in the pending buffers.
        val requestBuffer = requestsHolder.getRequestBuffer(segmentId)

        if (requestBuffer == null) {
            pendingBuffers.writeFrame(segmentId, data, frameFlags.isLastFrame())
        } else {
            requestBuffer.write(data, frameFlags.isLastFrame())
        }
    }

    private fun getData(bytes: ByteArray): ByteArray {
        return bytes.sliceArray(5 until bytes.size)
    }

    private fun getFlags(bytes: ByteArray): FrameFlags {
        return FrameFlags(bytes[4])
    }

    private fun getSegmentId(bytes: ByteArray): SegmentId {
        return SegmentId(
            bytes.sliceArray(0..3)
        )
    }

    fun collect(value: Frame) {
        try {
            collectInternal(value)
        } catch (e: Exception) {
            Log.e("${e.detailedMessage()}")
        }
    }

}
