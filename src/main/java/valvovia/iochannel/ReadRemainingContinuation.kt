/*
 * Resumes readRemainingSuspend on a ByteBufferChannel by storing the outcome, flagging the label
 * and re-entering the method with this object. The builder, counter, output and chunk fields sit
 * on the same frame.
 */
package valvovia.iochannel

import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.core.BytePacketBuilder
import io.ktor.utils.io.core.Output
import io.ktor.utils.io.core.internal.ChunkBuffer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ReadRemainingContinuation(
    val channel: ByteBufferChannel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var spilledChannel: ByteBufferChannel? = null
    var suspendResult: Any? = null
    var suspendLabel: Int = 0
    var spilledPacketBuilder: BytePacketBuilder? = null
    /**
     * Ref.LongRef is Kotlin's mutable box for a captured var Long, so the count is held as one
     * shared object.
     */
    var spilledCounter: Ref.LongRef? = null
    var spilledOutput: Output? = null
    var spilledChunk: ChunkBuffer? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        suspendResult = result
        // Sign bit marks a resumed call so the state machine reuses this frame
        suspendLabel = suspendLabel or Int.MIN_VALUE
        // A non-suspended return goes to completion as the BytePacketBuilder.
        return channel.readRemainingSuspend(
            0L, this as Continuation<BytePacketBuilder>
        )
    }
}
