/*
 * Closes the buffer registered for a segment id and replies synchronously with empty JSON.
 */
package com.dorsaren.core.webview.handlers

import com.dorsaren.core.webview.EmptyJson
import com.dorsaren.core.webview.RequestsHolder
import com.dorsaren.core.webview.messages.from_js.SegmentCloseParams

class SegmentCloseHandler(
    private val requestsHolder: RequestsHolder,
) : BaseHandler<SegmentCloseParams>(SegmentCloseParams::class) {

    override suspend fun doHandle(
        method: String,
        requestId: String,
        params: SegmentCloseParams,
    ): HandlerResult {
        // An unknown id or a missing buffer is ignored, and the holder entry itself is not removed
        // here.
        requestsHolder.get(params.segmentId)?.segmentBuffer?.tryClose()
        return syncResult(requestId, EmptyJson)
    }

}
