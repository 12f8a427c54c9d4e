@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package valvovia.handlers

import com.dorsaren.core.webview.handlers.SegmentStatHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation object for SegmentStatHandler.doHandle. savedHandler and key carry values doHandle
 * keeps across a suspension.
 */
class SegmentStatContinuation(
    val handler: SegmentStatHandler,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0
    var savedHandler: SegmentStatHandler? = null
    var key: String? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the handler's state machine that this is a resumption.
        this.state = this.state or Int.MIN_VALUE
        // Calls the suspend function with this object as its continuation.
        return (handler::doHandle as (Any?, Any?, Any?, Continuation<Any?>) -> Any?)(null, null, null, this)
    }
}
