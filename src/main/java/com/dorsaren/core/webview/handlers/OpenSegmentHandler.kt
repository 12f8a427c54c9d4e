/*
 * Opens a segment for a resolve message. It rejects an id that is already registered, and
 * otherwise reuses a pending buffer or creates one, then wraps that buffer's input stream in a
 * response. It records the request under the segment id in the shared RequestsHolder and starts an
 * open-to-download timer. Finally, it resumes the waiting continuation with the response.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.internal.RequestInternal
import com.dorsaren.core.internal.ResponseInternal
import com.dorsaren.core.metrics.TimeMilestoneMeasurer
import com.dorsaren.core.metrics.milestones.SegmentOpenToDownloadMilestone
import com.dorsaren.core.utils.Log
import com.dorsaren.core.webview.PendingBuffers
import com.dorsaren.core.webview.RequestsHolder
import com.dorsaren.core.webview.messages.SendMessageContext
import com.dorsaren.core.webview.params.SegmentOpenResolveResult
import com.dorsaren.core.webview.segment_buffer.SegmentBufferFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OpenSegmentHandler(
    private val requestHolder: RequestsHolder,
    private val pendingBuffers: PendingBuffers,
    private val segmentBufferFactory: SegmentBufferFactory,
    private val timeMilestoneMeasurer: TimeMilestoneMeasurer,
) : BaseResolveHandler<SegmentOpenResolveResult>(
    paramsType = SegmentOpenResolveResult::class,
) {

    override suspend fun doHandle(context: SendMessageContext, resolveResult: SegmentOpenResolveResult) {

        // Assumes the sender placed an OpenSegmentParams in the context; any other type throws
        // ClassCastException.
        val params = context.params as OpenSegmentParams
        val segmentId = resolveResult.segmentId

        // A duplicate id fails the continuation with an exception, and the early return keeps it
        // from being resumed a second time below.
        if (requestHolder.contains(segmentId)) {
            Log.e("request holder already contains segmentId:$segmentId")
            context.continuation.resumeWithException(
                IllegalStateException("Already has request with segmentId:$segmentId")
            )
            return
        }

        // A buffer already waiting in pendingBuffers is taken first; the factory is used only when
        // none is pending.
        val segmentBuffer = pendingBuffers.takeSegmentBuffer(segmentId) ?: segmentBufferFactory.create(segmentId)

        val body = segmentBuffer.inputStream()

        val response = ResponseInternal(
            uri = params.request.uri,
            stream = body,
        )

        val requestHolderToStore = RequestsHolder.SegmentRequestHolder(
            requestInternal = params.request,
            segmentId = segmentId,
            segmentBuffer = segmentBuffer,
        )

        // Timing starts from the timestamp carried in the params, not from the moment this handler
        // runs.
        timeMilestoneMeasurer.startMeasure(SegmentOpenToDownloadMilestone(segmentId, params.sendOpenSegmentTimestamp))
        requestHolder.put(segmentId, requestHolderToStore)

        // The continuation is resumed last, so the caller gets the stream only after the segment
        // is registered in the holder.
        context.continuation.resume(response)
    }

    class OpenSegmentParams(
        val request: RequestInternal,
        val sendOpenSegmentTimestamp: Long,
    )

}
