/*
 * Resumes awaitAtLeastNBytesAvailableForWrite on a ByteChannelSequentialBase. The outcome is
 * stored, the label flagged and the method re-entered with this object as its continuation.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AwaitWriteSpaceContinuation(
    val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledBase: ByteChannelSequentialBase? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    var spilledInt: Int = 0
    /**
     * Example: a frame that suspended at label 2 resumes as 0x80000002. The low bits still give
     * step 2, and the sign bit marks the resume.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        return base.awaitAtLeastNBytesAvailableForWrite(0, this as Continuation<Boolean>)
    }
}
