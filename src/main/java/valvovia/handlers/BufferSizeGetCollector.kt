/*
 * Acts as a suspend block that receives a FlowCollector. It reads one value from the handler's
 * bufferSizeGetter, wraps it in a BufferSizeResult and emits it to that collector. invoke builds a
 * fresh instance through create, which stores the collector, and then starts the state machine.
 * State 0 does the read and the emit, and state 1 is reached only when emit suspended and this
 * object is later resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package valvovia.handlers

import com.dorsaren.core.utils.Log
import com.dorsaren.core.utils.detailedMessage
import com.dorsaren.core.webview.handlers.BufferSizeGetHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector
import valvovia.logging.callerName

/**
 * Arity 2 matches invoke's two arguments: the receiving collector and the caller's continuation.
 */
class BufferSizeGetCollector(val handler: BufferSizeGetHandler, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the first run and 1 once emit has been started; any other value means resume came
     * before invoke, which throws.
     */
    var state: Int = 0
    /**
     * Set only by create. invokeSuspend casts it to a FlowCollector, so it must hold one before
     * the first run.
     */
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = BufferSizeGetCollector(this.handler, completion as Continuation<Any?>)
        task.collector = value
        return task as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as FlowCollector<*>, p2 as Continuation<*>) as BufferSizeGetCollector).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (this.state) {
            0 -> {
                result.throwOnFailure()
                val collector = this.collector as FlowCollector<BufferSizeGetHandler.BufferSizeResult>
                val medianBufferFill = try {
                    // Any Exception from the getter or from toLong is logged and replaced by -1,
                    // so the collector still receives a result. For example, a getter that throws
                    // yields BufferSizeResult(-1).
                    this.handler.bufferSizeGetter().toLong()
                } catch (ex: Exception) {
                    android.util.Log.e("TLPRT_ANDRD", "" + Log.callerName() + " " + ex.detailedMessage())
                    -1L
                }
                val bufferSize = BufferSizeGetHandler.BufferSizeResult(medianBufferFill)
                // Set before emit so that a resume after a suspended emit enters branch 1 instead
                // of reading and emitting a second time.
                this.state = 1
                // Calls the suspend emit with this object as its continuation.
                if ((collector::emit as (BufferSizeGetHandler.BufferSizeResult, Continuation<Any?>) -> Any?)(bufferSize, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            // Resumption after a suspended emit: a failed emit is rethrown here, otherwise the
            // block ends with Unit.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
