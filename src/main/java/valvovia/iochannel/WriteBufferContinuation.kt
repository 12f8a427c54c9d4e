/*
 * Resumes writeFully(Buffer) on a ByteChannelSequentialBase. The outcome is stored, the label
 * flagged and writeFully re-entered with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import io.ktor.utils.io.core.Buffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WriteBufferContinuation(
    val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledBase: ByteChannelSequentialBase? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    var spilledBuffer: Buffer? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // The cast to Buffer? selects the writeFully overload that takes a Buffer, since a bare
        // null would not say which overload is meant.
        return base.writeFully(
            null as Buffer?,
            this as Continuation<Unit>
        )
    }
}
