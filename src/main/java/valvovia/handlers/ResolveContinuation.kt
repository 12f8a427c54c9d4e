@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package valvovia.handlers

import com.dorsaren.core.webview.JsResolveMessage
import com.dorsaren.core.webview.handlers.BaseResolveHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation object for BaseResolveHandler.invoke. Its fields hold values the handler keeps
 * across a suspension and reads back when it resumes.
 */
class ResolveContinuation(
    val handler: BaseResolveHandler,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0
    /**
     * Kept here because the resumption call below passes null for the message.
     */
    var resolveMessage: JsResolveMessage? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the handler's state machine that this is a resumption.
        this.state = this.state or Int.MIN_VALUE
        // Calls the suspend function with this object as its continuation.
        return (handler::invoke as (JsResolveMessage?, Continuation<Any?>) -> Any?)(null, this)
    }
}
