/*
 * Splits a segment's byte stream into binary web socket messages and sends them through the server
 * in order. Each message carries the segment id, a flag byte, then the data. Full 64 KiB chunks go
 * out with the last-frame flag clear, and whatever is left goes in one final message with the flag
 * set, in the layout SegmentFramesCollector parses.
 */
package com.dorsaren.core.server

import com.dorsaren.core.SegmentId

import io.ktor.websocket.Frame

import okio.Buffer
import okio.BufferedSource

class FramesSender public constructor(private val server: WebSocketServer) {

    private suspend fun sendFrame(frame: Frame) {
        server.send(frame)
    }

    suspend fun send(segmentId: SegmentId, data: okio.BufferedSource) {
        val segmentIdBytes = segmentId.toByteArray()

        // Flag byte for the non-final chunks; the final message builds its own byte with the flag
        // set.
        val frameFlagsBytes = FrameFlags.create(false).toByteArray()

        // prepare for write directly into frameBytes
        val frameBytes = ByteArray(
            segmentIdBytes.size
                    + FRAME_DATA_SIZE
                    + frameFlagsBytes.size
        )
        System.arraycopy(
            segmentIdBytes, 0,
            frameBytes, 0,
            segmentIdBytes.size
        )
        // Offsets 4 and 5 assume a four-byte segment id, the same layout the collector reads.
        frameBytes[4] = frameFlagsBytes[0]

        val frameDataBuffer: Buffer = Buffer()
        val frameData = ByteArray(FRAME_DATA_SIZE)
        val readBuffer = ByteArray(8192)

        while (true) {
            val nextReadSize = data.read(readBuffer)

            if (nextReadSize == -1) {
                break
            }

            frameDataBuffer.write(readBuffer, 0, nextReadSize)

            // The test is strict, so the final message holds 1 to 65536 bytes. For example, 150000
            // bytes send two full chunks and then 18928 bytes.
            while (frameDataBuffer.size > FRAME_DATA_SIZE) {
                frameDataBuffer.readFully(frameData)
                System.arraycopy(frameData, 0, frameBytes, 5, frameData.size)

                // Copied because frameBytes is reused and overwritten by the next chunk.
                sendFrame(Frame.Binary(fin = true, frameBytes.copyOf()))
            }
        }

        // Empty input still produces this message, containing only the id and flag.
        val frameBytesWithLastFrameFlag =
            segmentIdBytes + FrameFlags.create(true).toByteArray() + frameDataBuffer.readByteArray()

        frameDataBuffer.clear()

        server.send(Frame.Binary(fin = true, frameBytesWithLastFrameFlag))
    }

    companion object {
        private const val FRAME_DATA_SIZE: Int = 65536 // bytes (64kb)
    }
}
