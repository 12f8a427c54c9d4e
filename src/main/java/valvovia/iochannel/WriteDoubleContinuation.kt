/*
 * Resumes writeDouble on a ByteChannelSequentialBase by storing the outcome, flagging the label
 * and calling writeDouble again with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WriteDoubleContinuation(
    val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledBase: ByteChannelSequentialBase? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    var spilledDouble: Double = 0.0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // The Double argument is 0.0 on every resume; spilledDouble is a separate field of this
        // frame.
        return base.writeDouble(0.0, this as Continuation<Unit>)
    }
}
