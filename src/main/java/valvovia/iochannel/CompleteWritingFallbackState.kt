/*
 * Keeps a ChunkBuffer and the step counter across suspensions of completeWritingFallback.
 * ContinuationImpl calls invokeSuspend on each resume, which re-enters that function with this
 * object so it can continue from label.
 */
package valvovia.iochannel

import io.ktor.utils.io.completeWritingFallback
import io.ktor.utils.io.core.internal.ChunkBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of completeWritingFallback.
class CompleteWritingFallbackState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedChunk: ChunkBuffer? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return completeWritingFallback(null, null, this)
    }
}
