/*
 * Resumes readLong on a ByteBufferChannel. Each resume stores the outcome, flags the label and
 * calls channel.readLong with this object, so one frame follows the call through its suspensions.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ReadLongContinuation(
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
        // Any value other than COROUTINE_SUSPENDED is passed to completion as the read Long.
        return channel.readLong(this as Continuation<Long>)
    }
}
