/*
 * Keeps a concurrent map from segment id to the request and buffer serving that segment, so other
 * code can look up a segment's buffer or headers by id. Entries are added with put and dropped by
 * remove or onSegmentBufferClose. Neither removal method closes the buffer; only clear tries to
 * close buffers, and it does so for every entry before emptying the map.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.SegmentId
import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.utils.Log
import com.dorsaren.core.webview.segment_buffer.SegmentBuffer
import java.util.concurrent.ConcurrentHashMap

class RequestsHolder {
    private val requests = ConcurrentHashMap<SegmentId, SegmentRequestHolder>()

    fun clear() {
        // Buffers are closed before the map is emptied, because after clear nothing in this class
        // can reach them.
        requests.values.forEach { it.segmentBuffer.tryClose() }
        requests.clear()
    }

    operator fun contains(segmentId: SegmentId): Boolean = requests.containsKey(segmentId)

    fun countRequests() = requests.size

    operator fun get(segmentId: SegmentId): SegmentRequestHolder? =
        requests[segmentId]

    fun getRequestBuffer(segmentId: SegmentId): SegmentBuffer? {
        Log.d { "get request id=$segmentId buffer ${requests.containsKey(segmentId)}" }
        return requests[segmentId]?.segmentBuffer
    }

    fun getRequestHeaders(segmentId: SegmentId): Map<String, String> {
        Log.d { "get request id=$segmentId headers ${requests.containsKey(segmentId)}" }
        // An unknown id yields an empty map rather than null.
        return requests[segmentId]?.requestInternal?.headers.orEmpty()
    }

    fun put(segmentId: SegmentId, holder: SegmentRequestHolder) {
        Log.d { "put segmentId: $segmentId" }
        requests[segmentId] = holder
    }

    /**
     * Removes the entry exactly as remove does; the buffer is not closed here.
     */
    fun onSegmentBufferClose(segmentId: SegmentId) {
        Log.d { "remove id=$segmentId ${requests.containsKey(segmentId)} contains: ${requests.keys().toList().joinToString()}" }
        requests.remove(segmentId)
    }

    fun remove(segmentId: SegmentId) {
        Log.d { "remove id=$segmentId ${requests.containsKey(segmentId)} contains: ${requests.keys().toList().joinToString()}" }
        requests.remove(segmentId)
    }

    data class SegmentRequestHolder(
        val requestInternal: RequestInternal,
        val segmentId: SegmentId,
        val segmentBuffer: SegmentBuffer,
    ) {
        /**
         * Equality and hashCode use only segmentId, replacing the data-class versions, so two
         * holders for the same segment are equal even if their request or buffer differ.
         */
        override fun equals(other: Any?): Boolean =
            other is SegmentRequestHolder && (this === other || segmentId == other.segmentId)

        override fun hashCode(): Int = segmentId.hashCode()
    }
}
