/*
 * Keeps a stack of reusable heap ByteBuffers behind the instance lock. borrow pops the most
 * recently recycled buffer or allocates one at the current initial size, and recycle resets a
 * buffer and pushes it back.
 */
package com.dorsaren.core.utils.buffers

import java.nio.ByteBuffer

@Suppress("BlockingMethodInNonBlockingContext")
class ByteBuffersPool {

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 512 * 1024
    }

    private val pool = ArrayDeque<ByteBuffer>(1)
    private var initBufferSize = DEFAULT_BUFFER_SIZE
    private var isCleared = false

    private fun newInstance(): ByteBuffer {
        return ByteBuffer.allocate(initBufferSize)
    }

    @Synchronized
    fun borrow(): ByteBuffer {
        return pool.removeLastOrNull() ?: newInstance()
    }

    @Synchronized
    fun clear() {
        while (pool.isNotEmpty()) {
            pool.removeLastOrNull()?.clear()
        }
        isCleared = true
    }

    @Synchronized
    fun enlargeInitBufferCapacity(newCapacity: Int) {
        // The size only grows, and buffers already pooled keep their old capacity, so a borrow can
        // still return one smaller than newCapacity.
        if (initBufferSize >= newCapacity) {
            return
        }
        initBufferSize = newCapacity
    }

    @Synchronized
    fun recycle(byteBuffer: ByteBuffer) {
        byteBuffer.clear()
        // isCleared is never reset, so once clear() has run every returned buffer is dropped and
        // later borrows allocate.
        if (!isCleared) {
            pool.addLast(byteBuffer)
        }
    }
}
