package valvovia.iochannel

import io.ktor.utils.io.core.ByteOrder
import io.ktor.utils.io.readLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Frame for readLong with a byte order. byteOrder is kept so the value read after resuming is
 * decoded the same way.
 */
class ReadLongOrderedContinuation(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var byteOrder: ByteOrder? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // Resumes the read using this frame.
        return readLong(null, null, this as Continuation<Long>)
    }
}
