/*
 * Holds one segment's bytes for one writer thread and one or more reader threads. Every field is
 * guarded by lock, and each write, error or close calls notifyAll to wake waiting readers.
 * awaitData is the shared wait step, used here and by the progressive subclass: it throws a stored
 * error, or a ReadAbortException once the buffer is closed, instead of waiting. tryClose marks the
 * buffer closed, always notifies the listener, and also reports an abort if the segment was still
 * incomplete.
 */
package com.dorsaren.core.webview.segment_buffer

import com.dorsaren.core.SegmentId
import com.dorsaren.core.webview.OnBufferCloseListener
import java.io.InputStream
import okio.Buffer
import okio.BufferedSource

/**
 * Collects the whole segment first: readers wait until the last part, or an error, has been
 * written. Closing it before then aborts the read.
 */
open class SyncSegmentBuffer(
    protected val segmentId: SegmentId,
    private val onBufferCloseListener: OnBufferCloseListener,
) : SegmentBuffer {

    protected val lock = Object()
    protected val buffer = Buffer()
    protected var isComplete = false
    protected var error: Exception? = null
    protected var isClosed = false

    override fun write(data: ByteArray, isLast: Boolean) = synchronized(lock) {
        buffer.write(data)
        isComplete = isLast
        lock.notifyAll()
    }

    override fun write(source: BufferedSource): Long {
        var total = 0L
        // Copies 16384 bytes at a time and takes the lock only per chunk, so readers can drain
        // data between chunks.
        val chunk = ByteArray(16 * 1024)
        while (true) {
            val read = source.read(chunk)
            if (read == -1) break
            synchronized(lock) {
                // Closing the buffer stops the copy by throwing, so the segment is never marked
                // complete.
                if (isClosed) throw ReadAbortException(segmentId)
                buffer.write(chunk, 0, read)
                lock.notifyAll()
            }
            total += read
        }
        synchronized(lock) {
            isComplete = true
            lock.notifyAll()
        }
        return total
    }

    override fun writeError(ex: Exception) = synchronized(lock) {
        error = ex
        lock.notifyAll()
    }

    override fun size(): Long = synchronized(lock) { buffer.size }

    /**
     * Waits until the segment is complete, then gives its bytes.
     */
    override val source: BufferedSource
        get() = synchronized(lock) {
            while (!isComplete) awaitData()
            buffer
        }

    override fun inputStream(): InputStream = source.inputStream()

    /**
     * Checks before and after waiting, so an error written during the wait is thrown as soon as
     * the reader wakes.
     */
    protected fun awaitData() {
        error?.let { throw it }
        if (isClosed) throw ReadAbortException(segmentId)
        lock.wait()
        error?.let { throw it }
    }

    override fun tryClose() {
        val aborted = synchronized(lock) {
            val wasOpen = !isClosed
            isClosed = true
            lock.notifyAll()
            // True only on the first close of an incomplete buffer; a second tryClose notifies the
            // listener again but reports no abort.
            wasOpen && !isComplete
        }
        onBufferCloseListener.onSegmentBufferClose(segmentId)
        if (aborted) onBufferCloseListener.onAbortReadClose(segmentId)
    }
}
