/*
 * Carries readSuspendLoop on a ByteBufferChannel across suspensions. Resuming stores the outcome,
 * flags the label and re-enters readSuspendLoop with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ReadLoopContinuation(
    val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledChannel: ByteBufferChannel? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    var spilledInt: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // The Int argument is 0 on every resume. ContinuationImpl hands a non-suspended return to
        // completion as the Int result.
        return channel.readSuspendLoop(0, this as Continuation<Int>)
    }
}
