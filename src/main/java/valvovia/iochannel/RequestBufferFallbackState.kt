/*
 * Keeps a ChunkBuffer and the step counter across suspensions of requestBufferFallback, and
 * re-enters that function with this object on each resume.
 */
package valvovia.iochannel

import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.requestBufferFallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of requestBufferFallback.
class RequestBufferFallbackState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedChunk: ChunkBuffer? = null
    /**
     * This field is typed Any?, so the Result stored in it is held boxed.
     */
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return requestBufferFallback(null, 0, this)
    }
}
