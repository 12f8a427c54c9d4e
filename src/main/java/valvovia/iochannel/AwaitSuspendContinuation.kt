/*
 * Lets awaitSuspend on a ByteChannelSequentialBase continue after a suspension. Resuming stores
 * the outcome, flags the label and calls awaitSuspend again with this same object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AwaitSuspendContinuation(
    val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledBase: ByteChannelSequentialBase? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    var spilledInt: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // ContinuationImpl treats a COROUTINE_SUSPENDED return as another wait. It passes any
        // other value to completion as the Boolean result.
        return base.awaitSuspend(0, this as Continuation<Boolean>)
    }
}
