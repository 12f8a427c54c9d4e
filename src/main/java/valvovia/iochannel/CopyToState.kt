/*
 * Stores a source ByteReadChannel, a destination ByteWriteChannel, a ChunkBuffer, two Long values,
 * two Int values and a step counter across suspensions of copyToImpl. On each resume it re-enters
 * copyToImpl with itself.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.copyToImpl
import io.ktor.utils.io.core.internal.ChunkBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of copyToImpl.
class CopyToState(
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedSource: ByteReadChannel? = null
    @JvmField var savedDestination: ByteWriteChannel? = null
    @JvmField var savedChunk: ChunkBuffer? = null
    @JvmField var savedCopied: Long = 0L
    @JvmField var savedLimit: Long = 0L
    @JvmField var savedOffset: Int = 0
    @JvmField var savedCount: Int = 0
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Saved before re-entry so the called function sees the outcome of the suspension.
        this.result = result
        label = label or Int.MIN_VALUE
        return copyToImpl(null, null, 0L, this)
    }
}
