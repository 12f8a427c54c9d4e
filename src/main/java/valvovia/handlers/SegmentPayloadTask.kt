/*
 * Answers a request for a segment's payload, looked up by segment id in the handler's
 * requestsHolder. With no buffer found, it returns an error result. With no WebSocket connections
 * or params.ws false, it converts the buffer to Base64 and returns it through syncResult, or
 * returns an error result if conversion gives null. Otherwise it sends the buffer over the
 * WebSocket, which may suspend, and then returns a sync result of EmptyJson. A
 * CancellationException from the send becomes an error result for callbackId instead of
 * propagating.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package valvovia.handlers

import com.dorsaren.core.SegmentId
import com.dorsaren.core.webview.EmptyJson
import com.dorsaren.core.webview.SegmentDataConverter
import com.dorsaren.core.webview.handlers.SegmentPayloadRequestHandler
import com.dorsaren.core.webview.handlers.toJsRepresentedError
import com.dorsaren.core.webview.handlers.unknownError
import com.dorsaren.core.webview.handlers.unknownSegmentIdRequest
import com.dorsaren.core.webview.messages.from_js.SegmentPayloadRequestParams
import com.dorsaren.core.webview.segment_buffer.SegmentBuffer
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class SegmentPayloadTask(
    val params: SegmentPayloadRequestParams,
    val handler: SegmentPayloadRequestHandler,
    val callbackId: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run and 1 once sendToWebSocket has been started; any other value throws.
     */
    var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SegmentPayloadTask(this.params, this.handler, this.callbackId, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SegmentPayloadTask).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                result.throwOnFailure()
                val segmentId = this.params.segmentId
                // A null buffer means the holder has no request for this id and leads to the
                // unknownSegmentIdRequest error at the end of this branch.
                val requestBuffer = this.handler.requestsHolder.getRequestBuffer(segmentId)
                if (requestBuffer != null) {
                    // Either condition sends the data back inline. For example, ws=true with no
                    // open connections still takes this path.
                    if (!this.handler.webSocketFacade.hasConnections() || !this.params.ws) {
                        // Only Base64 is tried, and its encoding label is returned together with
                        // the payload.
                        val supportedConvertType = SegmentDataConverter.Type.BASE64
                        val payload = this.handler.convert(supportedConvertType, requestBuffer)

                        // A null from convert counts as a conversion failure and is reported as
                        // unknownError for this callbackId.
                        return if (payload != null) {
                            val res = SegmentPayloadRequestHandler.SegmentPayloadResult(
                                payload,
                                supportedConvertType.encoding
                            )

                            this.handler.syncResult(this.callbackId, res)
                        } else {
                            this.handler.errorResult(
                                this.callbackId,
                                unknownError("SegmentPayloadRequestHandler:${segmentId}: Can`t convert data with supported encodings")
                            )
                        }
                    } else {
                        try {
                            // Set before the call so that a resume enters branch 1. If
                            // sendToWebSocket completes without suspending, control falls through
                            // to the EmptyJson result at the end.
                            this.state = 1
                            // Calls the suspend send with this object as its continuation.
                            if ((this.handler::sendToWebSocket as (SegmentId, SegmentBuffer, Continuation<Any?>) -> Any?)(segmentId, requestBuffer, this) === coroutineSuspended) {
                                return coroutineSuspended
                            }
                        } catch (ex: CancellationException) {
                            return this.handler.errorResult(
                                this.callbackId,
                                ex.toJsRepresentedError()
                            )
                        }
                    }
                } else {
                    return this.handler.errorResult(
                        this.callbackId,
                        unknownSegmentIdRequest(segmentId, "SegmentPayloadRequestHandler")
                    )
                }
            }
            // Resumption after a suspended send. A CancellationException failure becomes an error
            // result; any other failure propagates out of the block.
            1 -> try {
                result.throwOnFailure()
            } catch (ex: CancellationException) {
                return this.handler.errorResult(
                    this.callbackId,
                    ex.toJsRepresentedError()
                )
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached after both the direct and the resumed send. The payload went over the WebSocket,
        // so the reply to callbackId carries only EmptyJson.
        return try {
            this.handler.syncResult(this.callbackId, EmptyJson)
        } catch (ex: CancellationException) {
            this.handler.errorResult(
                this.callbackId,
                ex.toJsRepresentedError()
            )
        }
    }
}
