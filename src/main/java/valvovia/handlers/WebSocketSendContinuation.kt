@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package valvovia.handlers

import com.dorsaren.core.SegmentId
import com.dorsaren.core.metrics.milestones.SegmentWebSocketSendMilestone
import com.dorsaren.core.webview.handlers.SegmentPayloadRequestHandler
import com.dorsaren.core.webview.segment_buffer.SegmentBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation object for sendToWebSocket. The milestone and handler fields hold values the
 * function keeps across its suspension.
 */
class WebSocketSendContinuation(
    val handler: SegmentPayloadRequestHandler,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0
    var sendMilestone: SegmentWebSocketSendMilestone? = null
    var savedHandler: SegmentPayloadRequestHandler? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Saved so sendToWebSocket can read the outcome of the call it suspended on. Its real
        // inputs come from this object, not the nulls below.
        this.result = result.value
        // The sign bit tells the handler's state machine that this is a resumption.
        this.state = this.state or Int.MIN_VALUE
        // Calls the suspend function with this object as its continuation.
        return (handler::sendToWebSocket as (SegmentId?, SegmentBuffer?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
