/*
 * Resumes the writeFully overload taking Memory, Int and Int on a ByteChannelSequentialBase. It
 * stores the outcome and flags the label before re-entering that overload with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import io.ktor.utils.io.bits.Memory
import java.nio.ByteBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WriteByteBufferContinuation(
    val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledBase: ByteChannelSequentialBase? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    var spilledBuffer: ByteBuffer? = null
    var spilledOffset: Int = 0
    var spilledLength: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // The Memory? cast picks this overload among the writeFully variants, and both Ints are 0
        // on each resume.
        return base.writeFully(
            null as Memory?, 0, 0,
            this as Continuation<Unit>
        )
    }
}
