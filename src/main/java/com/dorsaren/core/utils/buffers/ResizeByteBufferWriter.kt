/*
 * Collects bytes into a fixed ByteBuffer until a chunk would not fit. From then on that chunk and
 * every later one go to an okio Buffer, which keeps the byte order. readByteBuffer returns either
 * the original buffer or a new buffer that joins both parts, flipped for reading. All three write
 * methods route through mightOverflowBuffer.
 */
package com.dorsaren.core.utils.buffers

import com.dorsaren.core.SegmentId
import com.dorsaren.core.server.FrameFlags
import java.nio.ByteBuffer
import okio.Buffer
import okio.BufferedSource

class ResizeByteBufferWriter(
    private val byteBuffer: ByteBuffer,
) {

    private fun flipForWrite(byteBuffer: ByteBuffer) {
        if (byteBuffer.isReadOnly) {
            byteBuffer.flip()
        }
    }

    /**
     * Holds everything written from the first chunk that did not fit. An empty buffer means no
     * overflow has happened.
     */
    private val overflowBuffer = Buffer()

    /**
     * True when overflow has already begun or the next write would pass the limit. The whole
     * chunk then goes to overflowBuffer instead of being split.
     */
    private fun mightOverflowBuffer(potentialSize: Int) =
        overflowBuffer.size > 0L || byteBuffer.position() + potentialSize > byteBuffer.limit()

    val readByteBuffer: ByteBuffer
        get() {
            val resultBuffer = if (overflowBuffer.size == 0L) {
                byteBuffer
            } else {
                val overflowLength = overflowBuffer.size.toInt()
                // Example: with a limit of 10, after 8 bytes a 4-byte chunk overflows. The new
                // buffer gets the 8 bytes and then the 4, and both sources are emptied for reuse.
                ByteBuffer.allocate(byteBuffer.position() + overflowLength).also {
                    byteBuffer.flip()
                    it.put(byteBuffer)
                    it.put(overflowBuffer.readByteArray())
                    overflowBuffer.clear()
                    byteBuffer.clear()
                }
            }
            // Flip sets the limit to the bytes written and the position to 0, so reading starts at
            // the first byte.
            if (!resultBuffer.isReadOnly) {
                resultBuffer.flip()
            }
            return resultBuffer
        }

    fun writeBufferedSource(source: BufferedSource) {
        flipForWrite(byteBuffer)
        // Each read fills up to 16 KiB and may return fewer bytes. Only the `read` count is
        // copied.
        val buffer = ByteArray(16 * 1024)
        var read = source.read(buffer)
        while (read != -1) {
            if (mightOverflowBuffer(read)) {
                overflowBuffer.write(buffer, 0, read)
            } else {
                byteBuffer.put(buffer, 0, read)
            }
            read = source.read(buffer)
        }
    }

    fun writeFlags(flags: FrameFlags) {
        flipForWrite(byteBuffer)
        val bytes = flags.toByteArray()
        if (mightOverflowBuffer(bytes.size)) {
            overflowBuffer.write(bytes)
        } else {
            byteBuffer.put(bytes)
        }
    }

    fun writeSegmentId(segmentId: SegmentId) {
        flipForWrite(byteBuffer)
        val segmentIdBytes = segmentId.toByteArray()
        if (mightOverflowBuffer(segmentIdBytes.size)) {
            overflowBuffer.write(segmentIdBytes)
        } else {
            byteBuffer.put(segmentIdBytes)
        }
    }
}
