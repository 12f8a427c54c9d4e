/*
 * Resumes readSuspendImpl on a ByteBufferChannel. It stores the outcome, flags the label, then
 * re-enters readSuspendImpl with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ReadSuspendContinuation(
    val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledChannel: ByteBufferChannel? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // The Int argument is 0 on every resume; a non-suspended return completes the caller as
        // the Int.
        return channel.readSuspendImpl(0, this as Continuation<Int>)
    }
}
