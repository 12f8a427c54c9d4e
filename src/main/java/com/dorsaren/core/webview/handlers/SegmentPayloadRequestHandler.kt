/*
 * Serves requests for a segment's payload by running a SegmentPayloadTask on the IO dispatcher,
 * and gives that task the params, the request id and this handler itself. The handler offers two
 * helpers. convert turns a SegmentBuffer's source into an encoded string, and sendToWebSocket
 * pushes the raw source through the WebSocket facade while timing the send.
 */
package com.dorsaren.core.webview.handlers

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.SegmentId
import com.dorsaren.core.metrics.TimeMilestoneMeasurer
import com.dorsaren.core.metrics.milestones.SegmentWebSocketSendMilestone
import com.dorsaren.core.server.WebSocketFacade
import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.detailedMessage
import com.dorsaren.core.webview.JsonRepresented
import com.dorsaren.core.webview.RequestsHolder
import com.dorsaren.core.webview.SegmentDataConverter
import com.dorsaren.core.webview.messages.from_js.SegmentPayloadRequestParams
import com.dorsaren.core.webview.segment_buffer.SegmentBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import valvovia.logging.callerName
import valvovia.handlers.SegmentPayloadTask

class SegmentPayloadRequestHandler(
    private val segmentDataConverter: SegmentDataConverter,
    val webSocketFacade: WebSocketFacade,
    val requestsHolder: RequestsHolder,
    private val timeMilestoneMeasurer: TimeMilestoneMeasurer
) : BaseHandler<SegmentPayloadRequestParams>(SegmentPayloadRequestParams::class) {

    override suspend fun doHandle(
        method: String,
        requestId: String,
        params: SegmentPayloadRequestParams
    ): HandlerResult {
        // The task object itself is cast to the suspend block that withContext runs, so whatever
        // it returns becomes this handler's result.
        @Suppress("UNCHECKED_CAST")
        return withContext(
            Dispatchers.IO,
            SegmentPayloadTask(params, this@SegmentPayloadRequestHandler, requestId, null) as suspend CoroutineScope.() -> HandlerResult
        )
    }

    fun convert(encoding: SegmentDataConverter.Type, segmentBuffer: SegmentBuffer): String? {
        return try {
            segmentDataConverter.convert(encoding, segmentBuffer.source)
        } catch (ex: Exception) {
            val prefix = Log.callerName()
            val message = "error convert with $encoding ${ex.detailedMessage()}"
            android.util.Log.e("TLPRT_ANDRD", "$prefix $message")
            null
        }
    }

    suspend fun sendToWebSocket(segmentId: SegmentId, segmentBuffer: SegmentBuffer) {
        val milestone = SegmentWebSocketSendMilestone(segmentId)
        // stopMeasure runs only after sendSegment returns, so the milestone spans the whole send.
        timeMilestoneMeasurer.startMeasure(milestone)
        webSocketFacade.sendSegment(segmentId, segmentBuffer.source)
        timeMilestoneMeasurer.stopMeasure(milestone)
    }

    @JsonClass(generateAdapter = true)
    data class SegmentPayloadResult(
        val payload: String,
        val encoding: String
    ) : JsonRepresented {
        override fun toJson(moshi: Moshi): String {
            val adapter = moshi.adapter(SegmentPayloadResult::class.java)
            return adapter.toJson(this)
        }

        /**
         * Prints only the payload length, which keeps large payloads out of logs; toJson still
         * serializes the full payload.
         */
        override fun toString(): String {
            return "SegmentPayloadResult(size=${payload.length} encoding=$encoding)"
        }
    }
}
