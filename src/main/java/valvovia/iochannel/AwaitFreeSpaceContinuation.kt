/*
 * Keeps awaitFreeSpace on a ByteChannelSequentialBase going across suspensions. Each resume stores
 * the outcome, flags the label and calls awaitFreeSpace again, with this same object as its
 * continuation.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AwaitFreeSpaceContinuation(
    val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledBase: ByteChannelSequentialBase? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The outcome is stored as a Result, so a failure is kept here rather than thrown.
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        return base.awaitFreeSpace(this as Continuation<Unit>)
    }
}
