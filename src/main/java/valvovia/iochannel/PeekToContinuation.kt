/*
 * Resumes peekTo on a ByteChannelSequentialBase. It stores the outcome, flags the label, then
 * calls peekTo again with null, four zero Longs and this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class PeekToContinuation(
    val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    /**
     * Ref.LongRef is the mutable box Kotlin uses for a captured var Long, so the counter is held
     * as one shared object.
     */
    var spilledCounter: Ref.LongRef? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        return base.peekTo(
            null,
            0L,
            0L,
            0L,
            0L,
            this as Continuation<Long>
        )
    }
}
