/*
 * Carries discardSuspend on a ByteChannelSequentialBase across suspensions. It stores the outcome,
 * flags the label and re-enters discardSuspend with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DiscardContinuation(
    val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledBase: ByteChannelSequentialBase? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    var spilledLong: Long = 0L
    var spilledCount: Long = 0L
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // Both Long arguments are 0 on each resume. spilledLong and spilledCount are separate
        // fields of this frame.
        return base.discardSuspend(0L, 0L, this as Continuation<Long>)
    }
}
