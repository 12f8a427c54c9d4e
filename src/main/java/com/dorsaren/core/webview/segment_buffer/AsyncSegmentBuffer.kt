package com.dorsaren.core.webview.segment_buffer

import com.dorsaren.core.SegmentId
import com.dorsaren.core.webview.OnBufferCloseListener
import java.io.InputStream

/**
 * Progressive read: the reader gets each part as soon as it is written, and waits only when it has
 * read everything written so far.
 */
class AsyncSegmentBuffer(
    segmentId: SegmentId,
    onBufferCloseListener: OnBufferCloseListener,
) : SyncSegmentBuffer(segmentId, onBufferCloseListener) {

    override fun inputStream(): InputStream = object : InputStream() {
        override fun read(): Int {
            val one = ByteArray(1)
            return if (read(one, 0, 1) == -1) -1 else one[0].toInt() and 0xFF
        }

        override fun read(b: ByteArray, off: Int, len: Int): Int = synchronized(lock) {
            while (buffer.size == 0L && !isComplete) awaitData()
            if (buffer.size == 0L) -1 else buffer.read(b, off, len)
        }
    }
}
