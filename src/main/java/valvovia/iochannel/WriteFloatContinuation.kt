/*
 * Resumes writeFloat on a ByteChannelSequentialBase by storing the outcome, flagging the label and
 * calling writeFloat again with this object.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteChannelSequentialBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WriteFloatContinuation(
    val base: ByteChannelSequentialBase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledBase: ByteChannelSequentialBase? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    var spilledFloat: Float = 0.0f
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // The Float argument is 0.0f on every resume; spilledFloat is a separate field of this
        // frame.
        return base.writeFloat(0.0f, this as Continuation<Unit>)
    }
}
