/*
 * Carries a ByteBufferChannel, a ChunkBuffer and the step counter across suspensions of
 * readAvailableSuspend, and re-enters that method on channel with itself on each resume.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.core.internal.ChunkBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of ByteBufferChannel.readAvailableSuspend for a ChunkBuffer destination.
class ReadAvailableChunkState(
    @JvmField val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedChannel: ByteBufferChannel? = null
    @JvmField var savedChunk: ChunkBuffer? = null
    @JvmField var result: Result<Any?>? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The ChunkBuffer cast selects this overload over the ByteBuffer one, which takes the same
        // shape of arguments.
        return channel.readAvailableSuspend(null as ChunkBuffer?, this)
    }
}
