package valvovia.iochannel

import io.ktor.utils.io.readFloatLittleEndian
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Frame for readFloatLittleEndian. It keeps no locals, so only the label and the result survive
 * the suspension.
 */
class ReadFloatLittleEndianContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // Resumes the read using this frame.
        return readFloatLittleEndian(null, this as Continuation<Float>)
    }
}
